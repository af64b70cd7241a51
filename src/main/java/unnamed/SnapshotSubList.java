/*
 * Presents the slice of a Scope list from offset to offset plus size as a List. Reads and writes
 * shift indexes by offset and go through the backing list. Each checks the backing mod count
 * against expectedModCount before it acts, and after a successful change both size and
 * expectedModCount are updated, so the view's own writes do not fail the check. retainAll works on
 * the backing list's snapshot record directly, retrying until the write is accepted. subList
 * builds a new view on the same backing list with a shifted offset.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SnapshotSubList implements List, MutableListMarker {
  public final Scope backing;
  public final int offset;
  public int expectedModCount;
  /**
   * Only this view's own writes change size; it is not recomputed from the backing list.
   */
  public int size;

  public SnapshotSubList(Scope srcList, int i, int i2) {
    this.backing = srcList;
    this.offset = i;
    this.expectedModCount = ButtonIcons.getModCount(srcList);
    // Example: new SnapshotSubList(list, 2, 5) covers backing indexes 2, 3 and 4, giving size 3.
    this.size = i2 - i;
  }

  public final void checkForComodification() {
    if (ButtonIcons.getModCount(this.backing) != this.expectedModCount)
      ErrorUtils.throwConcurrentModification();
  }

  @Override // java.util.List, java.util.Collection
  public boolean add(Object obj) {
    checkForComodification();
    Scope srcList = this.backing;
    // Appends at the view's end, which is backing index offset + size; for a view at 2 with size 3
    // that is index 5.
    int i = this.offset + this.size;
    srcList.add(i, obj);
    this.size++;
    // Reading the mod count again after the write keeps the next check from treating this view's
    // own change as concurrent.
    this.expectedModCount = ButtonIcons.getModCount(srcList);
    return true;
  }

  @Override // java.util.List
  public boolean addAll(int i, Collection collection) {
    checkForComodification();
    int i2 = i + this.offset;
    Scope srcList = this.backing;
    boolean addAll = srcList.addAll(i2, collection);
    // size grows by collection.size() only when the backing addAll reports a change; otherwise
    // size and expectedModCount stay as they were.
    if (addAll) {
      this.size = collection.size() + this.size;
      this.expectedModCount = ButtonIcons.getModCount(srcList);
    }
    return addAll;
  }

  @Override // java.util.List, java.util.Collection
  public void clear() {
    // An empty view returns at once, without even the comodification check.
    if (this.size > 0) {
      checkForComodification();
      int i = this.size;
      int i2 = this.offset;
      Scope srcList = this.backing;
      srcList.removeRange(i2, i + i2);
      this.size = 0;
      this.expectedModCount = ButtonIcons.getModCount(srcList);
    }
  }

  @Override // java.util.List, java.util.Collection
  public boolean contains(Object obj) {
    return indexOf(obj) >= 0;
  }

  @Override // java.util.List, java.util.Collection
  public boolean containsAll(Collection collection) {
    Iterable<Object> iterable = (Iterable<Object>) collection;
    // An empty collection is always contained; otherwise each element costs an indexOf scan of the
    // view.
    if ((iterable instanceof Collection) && (collection).isEmpty()) {
      return true;
    }
    for (Object obj : iterable) {
      if (!contains(obj)) {
        return false;
      }
    }
    return true;
  }

  @Override // java.util.List
  public Object get(int i) {
    checkForComodification();
    // The index is checked against the view's size, so a read cannot reach backing elements past
    // the view's end.
    ButtonIcons.checkIndex(i, this.size);
    return this.backing.get(this.offset + i);
  }

  @Override // java.util.List, java.util.Collection
  public boolean isEmpty() {
    return this.size == 0;
  }

  @Override // java.util.List, java.util.Collection, java.lang.Iterable
  public Iterator iterator() {
    return listIterator(0);
  }

  @Override // java.util.List
  public ListIterator listIterator() {
    return listIterator(0);
  }

  @Override // java.util.List, java.util.Collection
  public boolean remove(Object obj) {
    int indexOf = indexOf(obj);
    if (indexOf < 0) {
      return false;
    }
    remove(indexOf);
    return true;
  }

  @Override // java.util.List, java.util.Collection
  public boolean removeAll(Collection collection) {
    boolean z = false;
    Iterator it = collection.iterator();
    // Removes one match per element of the collection through remove(Object), so duplicates in the
    // collection remove that many matches. The result becomes true after the first successful
    // removal and stays true.
    do {
      boolean z2 = z;
      do {
        while (it.hasNext()) {
          boolean remove = remove(it.next());
          if (remove || z2) {
            z2 = true;
          } else {
            z = false;
            z2 = z;
          }
        }
        return z2;
      } while (true);
    } while (true);
  }

  @Override // java.util.List, java.util.Collection
  public boolean retainAll(Collection collection) {
    checkForComodification();
    Scope srcList = this.backing;
    int i = this.offset;
    int i2 = this.size + i;
    int size = srcList.size();
    boolean updated;
    // Reads the frozen list and its count under ButtonIcons.LOCK, then applies retainAll to the
    // matching slice of a builder copy. If the rebuilt list equals the current one, it stops.
    // Otherwise it writes the new list with updateRecord and repeats the read and rebuild while
    // updateRecord reports no update.
    do {
      int count;
      FrozenList current;
      synchronized (ButtonIcons.LOCK) {
        SnapshotRecord head = srcList.head;
        SnapshotRecord readable = (SnapshotRecord) Snapshots.readable(head);
        count = readable.count;
        current = readable.next;
      }
      FrozenListBuilder builder = current.builder();
      builder.subList(i, i2).retainAll(collection);
      FrozenList build = builder.build();
      if (Objects2.equals(build, current)) {
        break;
      }
      SnapshotRecord head = srcList.head;
      SnapshotHandle snapshot;
      synchronized (Snapshots.WRITE_LOCK) {
        snapshot = Snapshots.takeSnapshot();
        updated = ButtonIcons.updateRecord((SnapshotRecord) Snapshots.writableRecord(head, srcList, snapshot), count, build, true);
      }
      Snapshots.releaseSnapshot(snapshot, srcList);
    } while (!updated);
    // The drop in backing size gives the number of elements removed. Example: a backing size of 10
    // before and 7 after shrinks a view of size 5 to 2 and returns true.
    int size2 = size - srcList.size();
    if (size2 > 0) {
      this.expectedModCount = ButtonIcons.getModCount(this.backing);
      this.size -= size2;
    }
    return size2 > 0;
  }

  @Override // java.util.List
  public Object set(int i, Object obj) {
    // Both the index check and the mod-count check run before the backing list is touched.
    ButtonIcons.checkIndex(i, this.size);
    checkForComodification();
    Scope srcList = this.backing;
    int i2 = i + this.offset;
    Object previous = srcList.set(i2, obj);
    this.expectedModCount = ButtonIcons.getModCount(srcList);
    return previous;
  }

  @Override // java.util.List, java.util.Collection
  public int size() {
    return this.size;
  }

  @Override // java.util.List
  public List subList(int i, int i2) {
    // Bounds are relative to this view, and the new view adds this view's offset; subList(1, 3) of
    // a view at offset 4 covers backing indexes 5 and 6.
    if (i < 0 || i > i2 || i2 > this.size) {
      IndexChecks.throwIndexOutOfBounds("fromIndex or toIndex are out of bounds");
    }
    checkForComodification();
    Scope srcList = this.backing;
    int i3 = this.offset;
    return new SnapshotSubList(srcList, i + i3, i2 + i3);
  }

  @Override // java.util.List, java.util.Collection
  public Object[] toArray() {
    return CollectionArrays.toArray(this);
  }

  @Override // java.util.List, java.util.Collection
  public Object[] toArray(Object[] objArr) {
    return CollectionArrays.toArray(this, objArr);
  }

  @Override // java.util.List
  public void add(int i, Object obj) {
    checkForComodification();
    Scope abstractMutableList = this.backing;
    int i2 = i + this.offset;
    abstractMutableList.add(i2, obj);
    this.size++;
    this.expectedModCount = ButtonIcons.getModCount(abstractMutableList);
  }

  @Override // java.util.List, java.util.Collection
  public boolean addAll(Collection collection) {
    return addAll(this.size, collection);
  }

  @Override // java.util.List
  public ListIterator listIterator(int i) {
    checkForComodification();
    BatchCounter intRef = new BatchCounter();
    intRef.index = i - 1;
    return new SnapshotListIterator(intRef, this);
  }

  @Override // java.util.List
  public Object remove(int i) {
    checkForComodification();
    Scope abstractMutableList = this.backing;
    int i2 = i + this.offset;
    Object remove = abstractMutableList.remove(i2);
    this.size--;
    this.expectedModCount = ButtonIcons.getModCount(abstractMutableList);
    return remove;
  }

  @Override // java.util.List
  public int indexOf(Object obj) {
    checkForComodification();
    int i = this.size;
    int i2 = this.offset;
    // Scans backing indexes offset through offset + size - 1 and returns the match minus offset,
    // so the index is relative to the view.
    Iterator it = Ranges.until(i2, i2 + i).iterator();
    while (((IntRangeIterator) it).hasNext) {
      int intValue = ((IntIteratorBase) it).nextInt();
      if (Objects2.equals(obj, this.backing.get(intValue))) {
        return intValue - i2;
      }
    }
    return -1;
  }

  @Override // java.util.List
  public int lastIndexOf(Object obj) {
    checkForComodification();
    // Walks backward from the view's last backing index; an empty view returns -1 at once.
    int i = (this.size + this.offset) - 1;
    int i2 = this.offset;
    if (i < i2) {
      return -1;
    }
    do {
      int i3 = i - 1;
      if (Objects2.equals(obj, this.backing.get(i))) {
        return i - this.offset;
      }
      if (i3 < i2) {
        return -1;
      }
      i = i3;
    } while (true);
  }
}
