/*
 * Value object pairing a category key with a channel count. Its equality, hash and text all use
 * both fields.
 */
package unnamed;

public final class CategoryWithCount {
    public final CategoryKey category;
    public final int channelCount;

    public CategoryWithCount(CategoryKey category, int i) {
        this.category = category;
        this.channelCount = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryWithCount)) {
            return false;
        }
        CategoryWithCount categoryWithCount = (CategoryWithCount) obj;
        return this.category.equals(categoryWithCount.category) && this.channelCount == categoryWithCount.channelCount;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the category hash plus the count, since an int's hash is the int
        // itself. For example, category hash 2 and count 5 give 67.
        return Integer.hashCode(this.channelCount) + (this.category.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "CategoryWithCount(category=" + this.category + ", channelCount=" + this.channelCount + ")";
    }
}
