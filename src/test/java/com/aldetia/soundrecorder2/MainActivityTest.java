/*
 * Robolectric tests of MainActivity as launched through Host. Each test starts the activity, seeds
 * categories and records through the activity's fileRepository, and drives the drawer, tabs,
 * toolbar and search view. Results are read back from drawer counts, the recordings list view
 * model's query pair and the RecyclerView's current list. Database writes and list diffs land
 * asynchronously, so the helpers idle the main looper and poll for up to 5 s. tearDown destroys
 * the activity and resets the app singletons, so every test starts with a new database file.
 */
package com.aldetia.soundrecorder2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetia.soundrecorder2.fragments.recordings.RecordingsListViewModel;
import com.aldetia.soundrecorder2.fragments.recordings.RecordsListFragment;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.room.category.Category;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.room.records.Record;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The main screen as launched: drawer filters and counts, categories, search, tabs, rating, review. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start or by a direct build, and read by tearDown. It is null when no activity is
     * alive.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Each test gets a fresh database file, so the app's shared instance is closed and forgotten. */
    @After
    public void tearDown() throws Exception {
        // Destroys the activity before the singletons are reset, so nothing keeps using the
        // database after it is closed. The review test sets this to null after destroying its
        // earlier launches itself.
        if (controller != null) controller.pause().stop().destroy();
        Host.forgetAppSingletons();
    }

    /**
     * Seeds two Work records (one a favourite) and one uncategorised record. Each drawer filter
     * should then list the matching subset.
     */
    @Test
    public void drawerShowsCountsAndFiltersRecordingsTab() {
        start();
        // Returns the id the database assigned. The drawer uses that id as the category's menu
        // item id, which is why findItem(work) works.
        int work = addCategory("Work");
        record("work one.m4a", false, work);
        record("work two.m4a", true, work);
        // Category 0 matches none of the created categories, so this record counts only toward All
        // (3) and not toward Work (2).
        record("home.m4a", false, 0);
        // Counts reach the drawer asynchronously, so this loops the looper until Work shows 2 and
        // All shows 3.
        Host.waitFor(() -> "2".equals(count(work)) && "3".equals(count(R.id.nav_all_recordings)));
        assertEquals("1", count(R.id.nav_favourite_recordings));
        assertEquals("Work", drawer().findItem(work).getTitle().toString());

        // Picking a drawer filter switches to the Recordings tab (position 1). It also sets the
        // view model's query to a pair of filter key and search text.
        pick(R.id.nav_favourite_recordings);
        assertEquals(new Pair<>("FAV", ""), query());
        assertShown("work two.m4a");
        assertEquals(1, activity.mTabLayout.getSelectedTabPosition());
        pick(work);
        // A category filter's key is the category id as a string, for example "1" for the first
        // category.
        assertEquals(new Pair<>(String.valueOf(work), ""), query());
        assertShown("work one.m4a", "work two.m4a");
        assertEquals("Work", activity.getSupportActionBar().getTitle().toString());
        pick(R.id.nav_all_recordings);
        assertEquals(new Pair<>("ALL", ""), query());
        assertShown("work one.m4a", "work two.m4a", "home.m4a");
    }

    /**
     * Search text narrows whatever the drawer filter already selects.
     */
    @Test
    public void searchFiltersTogetherWithDrawerChoice() {
        start();
        int work = addCategory("Work");
        // The names differ in case from the search text. Because the query holds the text
        // upper-cased ("WORK"), matching ignores case.
        record("Work one.m4a", false, work);
        record("work two.m4a", true, work);
        // "homework" contains "work", so it matches the search although it belongs to no category.
        record("homework.m4a", true, 0);
        record("home.m4a", false, 0);
        selectTab(1);
        search("work");
        assertEquals(new Pair<>("ALL", "WORK"), query());
        assertShown("Work one.m4a", "work two.m4a", "homework.m4a");
        // The drawer menu fills asynchronously, so the category item must exist before pick can
        // choose it.
        Host.waitFor(() -> drawer().findItem(work) != null);
        pick(R.id.nav_favourite_recordings);
        search("work");
        // Favourites whose names contain "work": only these two.
        assertShown("work two.m4a", "homework.m4a");
        pick(work);
        search("one");
        // Both parts apply together: the key is the category id and the text is "ONE". That leaves
        // only "Work one.m4a".
        assertEquals(new Pair<>(String.valueOf(work), "ONE"), query());
        assertShown("Work one.m4a");
        // Clearing the text keeps the category filter, so both Work records come back.
        search("");
        assertShown("Work one.m4a", "work two.m4a");
    }

    @Test
    public void addRenameAndDeleteCategory() {
        start();
        // The create item opens a name dialog instead of switching the list.
        pick(R.id.nav_create_category);
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.name_textInput)).setText("Lectures");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A new, non-empty name closes the dialog.
        assertFalse(dialog.isShowing());
        // This is the only category, so it is at index 0.
        int id = activity.fileRepository.getCategoriesList().get(0).getId();
        Host.waitFor(() -> drawer().findItem(id) != null);
        assertEquals("Lectures", drawer().findItem(id).getTitle().toString());

        pick(id);
        selectTab(1);
        // Rename and delete appear only while a category is the drawer choice and the Recordings
        // tab is selected.
        assertTrue(toolbar().findItem(R.id.menu_rename_category).isVisible());
        toolbar().performIdentifierAction(R.id.menu_rename_category, 0);
        dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.name_textInput)).setText("Talks");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // contentEquals compares the title CharSequence directly. It returns false, rather than
        // failing, while the old title is still shown.
        Host.waitFor(() -> "Talks".contentEquals(drawer().findItem(id).getTitle()));
        assertEquals("Talks", activity.getSupportActionBar().getTitle().toString());

        // Delete asks for confirmation first; the positive button confirms it.
        toolbar().performIdentifierAction(R.id.menu_delete_category, 0);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> drawer().findItem(id) == null);
        // After the chosen category is deleted, the drawer falls back to All recordings and the
        // query to ("ALL", "").
        assertEquals(R.id.nav_all_recordings, activity.navigationView.getCheckedItem().getItemId());
        assertEquals(new Pair<>("ALL", ""), query());
        assertTrue(activity.fileRepository.getCategoriesList().isEmpty());
    }

    @Test
    public void addCategoryRefusesEmptyAndTakenNames() {
        start();
        addCategory("Work");
        pick(R.id.nav_create_category);
        AlertDialog dialog = latestDialog();
        EditText name = dialog.findViewById(R.id.name_textInput);
        // An empty name is refused: the click leaves the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        // The surrounding spaces are dropped before the taken-name check, so " Work " collides
        // with "Work". The error begins with the trimmed name.
        name.setText(" Work ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Work " + activity.getString(R.string.exists), String.valueOf(name.getError()));
        // Neither refused attempt added a row.
        assertEquals(1, activity.fileRepository.getCategoriesList().size());
    }

    @Test
    public void recorderTabHidesSearchAndRecordingsTabShowsIt() {
        start();
        selectTab(1);
        // Search is offered on the Recordings tab. Rename and delete stay hidden because the
        // drawer choice is All.
        assertTrue(toolbar().findItem(R.id.menu_search).isVisible());
        assertFalse(toolbar().findItem(R.id.menu_rename_category).isVisible());
        assertFalse(toolbar().findItem(R.id.menu_delete_category).isVisible());
        selectTab(0);
        assertFalse(toolbar().findItem(R.id.menu_search).isVisible());
        // On this default screen size the tab strip stays visible while the recorder tab is shown.
        assertEquals(View.VISIBLE, activity.mTabLayout.getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void twoPaneLayoutHidesTabs() {
        start();
        // With a large landscape screen both pages show side by side. The tab strip is gone and
        // search is visible without selecting a tab.
        assertEquals(View.GONE, activity.mTabLayout.getVisibility());
        assertTrue(toolbar().findItem(R.id.menu_search).isVisible());
        // A zero delta means exactly half the width.
        assertEquals(0.5f, activity.sectionsPagerAdapter.getPageWidth(1), 0f);
    }

    @Test
    public void rateUsOpensStoreElseWebPage() {
        start();
        // Robolectric records the store intent as started without checking that anything handles
        // it.
        pick(R.id.nav_rate_us);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());

        // From here, starting an intent that no activity resolves fails. The market intent then
        // has no handler, while the registered browser makes the web page intent resolvable.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        pick(R.id.nav_rate_us);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void interruptedRecordingIntentShowsDialogLeadingToAppSettings() {
        // This test builds the activity itself rather than through Host.launch, so it binds Room's
        // service itself as well.
        Host.bindRoomInvalidationService();
        // The action asks MainActivity to show the recording-interrupted dialog at start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction(MainActivity.ACTION_DISPLAY_REC_INTERRUPTED);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // idleFor advances the looper clock by 200 ms, so work posted with a delay up to that runs
        // too. Plain idle runs only work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.recording_interrupted_txt), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The positive button opens this app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
    }

    @Test
    public void thirdStartAsksForReviewWhichFailsWithoutPlayStore() {
        // Two full launch-and-destroy cycles bring the launch count to 2 with no review prompt.
        for (int i = 0; i < 2; i++) {
            start();
            controller.pause().stop().destroy();
            // Cleared so tearDown does not destroy this controller a second time.
            controller = null;
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.preferenceUtil.isReviewDialogDisplayed());
        }
        start();
        assertEquals(3, activity.preferenceUtil.getAppLaunchCount());
        // Polled rather than asserted at once, since the flag may be set by later looper work.
        Host.waitFor(() -> activity.preferenceUtil.isReviewDialogDisplayed());
    }

    /**
     * Launches as the launcher would, then runs pending main-thread work so fragments and
     * observers exist.
     */
    private void start() {
        controller = Host.launch();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Id 0 lets the database assign the id, which is then found by name. With duplicate names the
     * first match wins; no match raises an AssertionError naming the category.
     */
    private int addCategory(String name) {
        activity.fileRepository.insertCategory(new Category(0, name));
        for (Category category : activity.fileRepository.getCategoriesList()) {
            if (category.getName().equals(name)) return category.getId();
        }
        throw new AssertionError(name);
    }

    private void record(String name, boolean favourite, int category) {
        // Id 0 lets the database assign the id. The path is built from the name, for example
        // "/rec/home.m4a".
        activity.fileRepository.insertRecord(new Record(0, name, "/rec/" + name, 1000L, 1L, favourite, category, true, false, null));
    }

    private Menu drawer() {
        return activity.navigationView.getMenu();
    }

    private Menu toolbar() {
        return activity.mToolbar.getMenu();
    }

    /**
     * Idles first so pending count updates land. Returns null while the item is not yet in the
     * drawer, which keeps waitFor looping instead of failing.
     */
    private String count(int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        if (drawer().findItem(itemId) == null) return null;
        // The count is a text view inside the menu item's action view.
        return ((TextView) drawer().findItem(itemId).getActionView().findViewById(R.id.records_count_txt_view)).getText().toString();
    }

    private void pick(int itemId) {
        // Runs the item as a tap would, so the activity's drawer handling runs.
        drawer().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void selectTab(int position) {
        activity.mTabLayout.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String text) {
        // Expanding first makes the search view active. setQuery with submit false fires only the
        // text-change listener.
        activity.searchViewMenuItem.expandActionView();
        activity.searchView.setQuery(text, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecordsListFragment recordings() {
        // The adapter returns null until the pager has created page 1. The assertion turns that
        // into a clear failure.
        RecordsListFragment fragment = (RecordsListFragment) activity.sectionsPagerAdapter.getFragment(1);
        assertNotNull(fragment);
        return fragment;
    }

    private Pair<?, ?> query() {
        // Scoped to the fragment, this returns the view model instance already stored for that
        // fragment. Its value is a Pair such as ("ALL", "WORK").
        return (Pair<?, ?>) new ViewModelProvider(recordings()).get(RecordingsListViewModel.class).getSearchQuery().getValue();
    }

    /** The Recordings tab's list settles on exactly these names, in any order. */
    private void assertShown(String... names) {
        List<String> expected = new ArrayList<>(Arrays.asList(names));
        // sort(null) uses natural String order, so the list's display order does not matter.
        expected.sort(null);
        RecyclerView list = recordings().getView().findViewById(R.id.savedrecordingslist);
        List<String> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 5000;
        // ListAdapter diffs new lists off the main thread and applies them later. So this re-reads
        // the list until it matches or 5 s pass.
        while (!shown.equals(expected) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            for (Object record : ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
                shown.add(((CompositeRecord) record).getName());
            }
            shown.sort(null);
            sleep();
        }
        // After a timeout the last snapshot is compared, so the failure shows what the list held.
        assertEquals(expected, shown);
    }

    private AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // The most recent dialog shown during the test. The cast fails if it is not AppCompat's
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void sleep() {
        try {
            // A short pause lets background threads, such as database writes and list diffs, move
            // on between looper idles.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
