/*
 * Callback with two uses chosen by the mode byte, sharing the same eight constructor slots cast to
 * different types. Mode 0 fills a SectionBuilder, passed as the argument, with the whole home
 * screen: fixed blocks, an optional notice, personal rows, new and live rows, then one row per
 * movie, series and live category. Any other mode receives a PackedSize and resets gesture state,
 * capturing the starting x, current screen brightness and media volume into the supplied holders.
 * Both paths return Unit.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.provider.Settings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

public final class HomeMenuBuilder implements OneArgFunction {
    public final byte mode;
    public final Object holder;
    public final Serializable favChannels;
    public final Serializable favMedia;
    public final Object navigator;
    public final Object scope;
    public final Object items;
    public final Object sourceContent;
    public final Object languageContent;

    public HomeMenuBuilder(Object obj, Serializable serializable, Serializable serializable2, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, byte mode) {
        this.mode = mode;
        this.holder = obj;
        this.favChannels = serializable;
        this.favMedia = serializable2;
        this.navigator = obj2;
        this.scope = obj3;
        this.items = obj4;
        this.sourceContent = obj5;
        this.languageContent = obj6;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        Object unit = Unit.INSTANCE;
        Object obj2 = this.languageContent;
        Object obj3 = this.sourceContent;
        Object obj4 = this.items;
        Object obj5 = this.scope;
        Object obj6 = this.navigator;
        Serializable serializable = this.favMedia;
        Serializable serializable2 = this.favChannels;
        Object obj7 = this.holder;
        switch (mode) {
            case 0: {
                HomeData homeData = (HomeData) obj7;
                ArrayList list = (ArrayList) serializable2;
                ArrayList list2 = (ArrayList) serializable;
                JobHolder jobHolder = (JobHolder) obj6;
                SourceEntity sourceEntity = (SourceEntity) obj5;
                List list3 = (List) obj4;
                OneArgFunction oneArgFunction = (OneArgFunction) obj3;
                OneArgFunction oneArgFunction2 = (OneArgFunction) obj2;
                // In mode 0 holder is HomeData, favChannels and favMedia are ArrayLists, navigator
                // is the JobHolder shared by every row, scope the SourceEntity, items a List, and
                // the last two slots OneArgFunction callbacks.
                SectionBuilder sectionBuilder = (SectionBuilder) obj;
                // getClass() makes a null argument fail here with NullPointerException before any
                // block is added.
                sectionBuilder.getClass();
                HomeSectionContent heroContent = new HomeSectionContent(homeData, jobHolder);
                // Each block is wrapped in a d80 with its own key integer and true; the four fixed
                // blocks are added on every call, before any conditional row.
                SectionBuilder.addBlock(sectionBuilder, "hero", new d80(890243691, true, heroContent), 2);
                ComposeBlockLambda sourceSectionContent = new ComposeBlockLambda(sourceEntity, list3, oneArgFunction, jobHolder, (byte) 3);
                SectionBuilder.addBlock(sectionBuilder, "source", new d80(-489608748, true, sourceSectionContent), 2);
                TilesContent tilesContent = new TilesContent(sourceEntity, homeData, jobHolder, (byte) 3);
                SectionBuilder.addBlock(sectionBuilder, "tiles", new d80(-253438925, true, tilesContent), 2);
                LanguageContent languageSectionContent = new LanguageContent(homeData, oneArgFunction2, (byte) 10);
                SectionBuilder.addBlock(sectionBuilder, "language", new d80(-17269102, true, languageSectionContent), 2);
                // The notice needs both the filter flag and at least one item; then the
                // per-language counts are summed, e.g. counts 0 and 0 give 0 and add the notice,
                // while 0 and 4 give 4 and skip it.
                if (homeData.filterEnabled && homeData.itemCount > 0) {
                    Iterable iterable = (Iterable) homeData.countsByLanguage.values();
                    int sum = 0;
                    for (Number number : (Iterable<Number>) iterable) {
                        sum += number.intValue();
                    }
                    // Nothing counted for any language: show the notice block
                    if (sum == 0) {
                        NoFrenchNotice noFrenchNotice = new NoFrenchNotice(oneArgFunction2, (byte) 3);
                        SectionBuilder.addBlock(sectionBuilder, "no-french", new d80(-944786128, true, noFrenchNotice), 2);
                    }
                }
                List list4 = homeData.continueWatching;
                MediaRowContent continueCard = new MediaRowContent(jobHolder, (byte) 0);
                // The first string is the section key and the second is the user-facing French
                // title. The four table sections below differ only in key, title, list and the
                // MediaRowContent kind byte (0 to 3).
                HeaderSlot.addTableSection(sectionBuilder, "continue", "Reprendre o\u00f9 vous en \u00e9tiez", list4, null, new d80(1685223974, true, continueCard));
                List list5 = homeData.recentChannels;
                MediaRowContent recentChannelCard = new MediaRowContent(jobHolder, (byte) 1);
                HeaderSlot.addTableSection(sectionBuilder, "recent-channels", "Vos derni\u00e8res cha\u00eenes", list5, null, new d80(-1017735473, true, recentChannelCard));
                MediaRowContent favChannelCard = new MediaRowContent(jobHolder, (byte) 2);
                HeaderSlot.addTableSection(sectionBuilder, "fav-channels", "Vos cha\u00eenes favorites", list, null, new d80(-506547700, true, favChannelCard));
                MediaRowContent favMediaCard = new MediaRowContent(jobHolder, (byte) 3);
                HeaderSlot.addTableSection(sectionBuilder, "fav-media", "Vos films et s\u00e9ries favoris", list2, null, new d80(-270377877, true, favMediaCard));
                // HomeRowAction kinds differ per row: 4 for recent movies, 5 for recent series, 6
                // for live, 0 for episodes, and 1, 2 and 3 for movie, series and live categories.
                HomeScreenKt.addItemCard(sectionBuilder, "recent-movies", "Nouveaux films", homeData.recentMovies, jobHolder, new HomeRowAction(jobHolder, sourceEntity, (byte) 4));
                HomeScreenKt.addItemCard(sectionBuilder, "recent-series", "Nouvelles s\u00e9ries", homeData.recentSeries, jobHolder, new HomeRowAction(jobHolder, sourceEntity, (byte) 5));
                List list6 = homeData.liveChannels;
                HomeRowAction liveAction = new HomeRowAction(jobHolder, sourceEntity, (byte) 6);
                HomeSectionContent liveContent = new HomeSectionContent(jobHolder, homeData, (byte) 0);
                // Live channels use a table section with a row action, unlike the four personal
                // sections, which pass null.
                HeaderSlot.addTableSection(sectionBuilder, "live", "Cha\u00eenes TV", list6, liveAction, new d80(-1283016485, true, liveContent));
                HomeScreenKt.addItemCard(sectionBuilder, "episodes", "S\u00e9ries", homeData.episodes, jobHolder, new HomeRowAction(jobHolder, sourceEntity, (byte) 0));
                // Category keys join a prefix with the category id, e.g. id 12 gives movies-12, so
                // keys stay distinct as long as ids are distinct within a list; titles prefix the
                // name with Films : or Séries :.
                for (ContentRow contentRow : homeData.movieCategories) {
                    HomeScreenKt.addItemCard(sectionBuilder, "movies-" + contentRow.meta.id, "Films : " + contentRow.meta.name, contentRow.items, jobHolder, new HomeRowAction(jobHolder, sourceEntity, (byte) 1));
                }
                for (ContentRow contentRow : homeData.seriesCategories) {
                    HomeScreenKt.addItemCard(sectionBuilder, "series-" + contentRow.meta.id, "S\u00e9ries : " + contentRow.meta.name, contentRow.items, jobHolder, new HomeRowAction(jobHolder, sourceEntity, (byte) 2));
                }
                // Live categories use the bare category name as title and a table section instead
                // of an item card.
                for (ContentRow contentRow : homeData.liveCategories) {
                    String prefix = "live-" + contentRow.meta.id;
                    String str = contentRow.meta.name;
                    List list7 = contentRow.items;
                    HomeRowAction rowAction = new HomeRowAction(jobHolder, sourceEntity, (byte) 3);
                    HomeSectionContent rowContent = new HomeSectionContent(jobHolder, homeData, (byte) 1);
                    HeaderSlot.addTableSection(sectionBuilder, prefix, str, list7, rowAction, new d80(-1175002728, true, rowContent));
                }
                return unit;
            }
            default: {
                // In the other mode the slots hold a ModeHolder, five FloatHolders, an Activity
                // and an AudioManager, and the argument is a PackedSize.
                ModeHolder modeHolder = (ModeHolder) obj7;
                FloatHolder floatHolder = (FloatHolder) serializable2;
                FloatHolder floatHolder2 = (FloatHolder) serializable;
                FloatHolder floatHolder3 = (FloatHolder) obj6;
                FloatHolder floatHolder4 = (FloatHolder) obj5;
                Activity activity = (Activity) obj4;
                FloatHolder floatHolder5 = (FloatHolder) obj3;
                AudioManager audioManager = (AudioManager) obj2;
                PackedSize packedSize = (PackedSize) obj;
                modeHolder.value = GestureMode.NONE;
                // The x value is the float stored in the upper 32 bits of packedValue; the next
                // two holders are zeroed.
                floatHolder.value = Float.intBitsToFloat((int) (packedSize.packedValue >> 32));
                float f = 0.0f;
                floatHolder2.value = 0.0f;
                floatHolder3.value = 0.0f;
                float f2 = 0.5f;
                // With no Activity the brightness stays at 0.5.
                if (activity != null) {
                    f2 = activity.getWindow().getAttributes().screenBrightness;
                    // A negative window brightness means the system setting applies
                    if (!(f2 >= 0.0f)) {
                        Object brightness;
                        try {
                            // The system setting is read as an integer and divided by 255, e.g.
                            // 128 gives about 0.502; any exception becomes a ResultFailure and is
                            // replaced by 0.5 below.
                            brightness = Settings.System.getInt(activity.getContentResolver(), "screen_brightness") / 255.0f;
                        } catch (Throwable th) {
                            brightness = new ResultFailure(th);
                        }
                        Float fallback = 0.5f;
                        f2 = ((Number) (brightness instanceof ResultFailure ? fallback : brightness)).floatValue();
                    }
                }
                floatHolder4.value = f2;
                // Stream 3 is AudioManager.STREAM_MUSIC; its volume is taken as a fraction of the
                // maximum, e.g. 5 of 15 gives about 0.333, and a null AudioManager leaves 0.
                floatHolder5.value = audioManager != null ? (float) audioManager.getStreamVolume(3) / audioManager.getStreamMaxVolume(3) : f;
                return unit;
            }
        }
    }
}
