/*
 * Runs the main screen of a sound recorder. It shows a drawer of recording categories with live
 * counts, two tabs whose second page is a RecordsListFragment filtered by the chosen category and
 * search text, and a toolbar search box. onCreate applies the stored night mode, obtains
 * MainActivityViewModel, wires the drawer, LiveData observers and tabs, enqueues an auth check
 * followed by a cloud folder sync as unique work, and may start the in-app review flow. The fields
 * category, queryString and checkedItemId hold the current filter state; setCheckedNavItem updates
 * it, restyles the drawer and pushes the filter to the fragment. Several public static methods
 * take a MainActivity and forward to its members, and the listeners and lambdas call through them.
 */
package com.aldetia.soundrecorder2;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.core.content.ContextCompat;

import com.google.android.material.shape.MaterialShapeDrawable;

import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;

import androidx.core.graphics.Insets;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import android.accounts.Account;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.api.services.drive.Drive;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.activities.SettingsActivity;
import com.aldetia.soundrecorder2.activities.drive.DriveSignInActivity;
import com.aldetia.soundrecorder2.activities.drive.model.LoginResult;
import com.aldetia.soundrecorder2.activities.missingfiles.MissingFilesActivity;
import com.aldetia.soundrecorder2.databinding.ActivityMainBinding;
import com.aldetia.soundrecorder2.fragments.recordings.RecordsListFragment;
import com.aldetia.soundrecorder2.model.RecordsItem;
import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.room.category.Category;
import com.aldetia.soundrecorder2.room.records.RecordsCountByCategory;
import com.aldetia.soundrecorder2.ui.adapters.SectionsPagerAdapter;
import com.aldetia.soundrecorder2.utils.AndroidUtils;
import com.aldetia.soundrecorder2.utils.CabUtil;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.ContextMenuCallbacks;
import com.aldetia.soundrecorder2.utils.PopupDialogUtils;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;
import com.aldetia.soundrecorder2.views.ImportAudioDialogs;
import com.aldetia.soundrecorder2.worker.AuthCheckWorker;
import com.aldetia.soundrecorder2.worker.CloudFolderSyncWorker;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import androidx.appcompat.widget.SearchView.OnQueryTextListener;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Registers itself with the injected CabUtil as a ContextMenuCallbacks in onCreate and unregisters
 * in onDestroy. The injected fields are first read after super.onCreate has returned.
 */
public class MainActivity extends Hilt_MainActivity implements ContextMenuCallbacks
{
    /**
     * Canonical name of the runtime class, used as the log tag and exposed through getTag.
     */
    private final String TAG = getClass().getCanonicalName();
    /**
     * App bar background saved when action mode turns on and put back when it turns off; the
     * restore path casts it to MaterialShapeDrawable to read the status bar color.
     */
    Drawable tabBackground;
    /**
     * Request code that onActivityResult matches to send a result to handleSignInResult; the audio
     * import picker uses 1000 instead.
     */
    private static final int REQUEST_CODE_SIGN_IN = 1;
    private ActivityMainBinding binding;
    /**
     * Id of the drawer item styled as selected most recently. setNavigationItemBackground reads it
     * to reset that item's count color, and setCheckedNavItem overwrites it only after that call.
     */
    int previouslySelectedMenuItemID;
    private MainActivityViewModel mainActivityViewModel;
    TextView missingRecordsCountTxtView;
    /**
     * Current filter handed to RecordsListFragment. Its id has already gone through toFilterId, so
     * All and Favourites carry categories_all and categories_fav rather than their drawer ids.
     */
    private Category category;
    /**
     * Search text typed in the toolbar, reapplied whenever the drawer selection changes; the empty
     * string means no text filter.
     */
    private String queryString = "";
    RelativeLayout navHeaderLayout;
    ColorStateList tabsColorState;
    int colorSurface;
    LinearLayout signinLayout;
    @Inject
    DriveServiceRepository driveServiceRepository;
    @Inject
    CabUtil cabUtil;
    @Inject
    AndroidUtils androidUtils;
    @Inject
    PopupDialogUtils popupDialogUtils;
    @Inject
    PreferenceUtil2 preferenceUtil;
    int textColor;
    @Inject
    FileRepository fileRepository;
    ImageView headerArrow;
    /**
     * Drawer item the user chose, set by setCheckedItemId on drawer clicks. setupNavCategory and
     * setupNavCategory2 compare it with the category list to notice when the chosen category is
     * gone.
     */
    private int checkedItemId = R.id.nav_all_recordings;
    SearchView searchView;
    private AppBarLayout appBarLayout;
    SectionsPagerAdapter sectionsPagerAdapter;
    ViewPager viewPager;
    TabLayout mTabLayout;
    TextView allRecordsCountTxtView;
    TextView favRecordsCountTxtView;
    /**
     * Count TextView of the drawer item currently styled as selected; setNavigationItemBackground
     * and setCheckedNavItem reassign it.
     */
    TextView currentActionView;
    TextView previouslySelectedActionView;
    AppCompatActivity mActivity;
    /**
     * Last category list given to setupNavCategory; navItemCounts below holds the last list given
     * to setupNavCategory2.
     */
    List<Category> navItems;
    List<RecordsCountByCategory> navItemCounts;
    Toolbar mToolbar;
    NavigationView navigationView;
    MenuItem searchViewMenuItem;
    DrawerLayout mDrawerLayout;
    /**
     * Assigned in onCreateOptionsMenu and null before then, which is why handleTabChanged and
     * setMenuItemVisibility test it first.
     */
    Menu mOptionsMenu;
    /**
     * Intent action that makes onCreate or onNewIntent show the recording-interrupted dialog; both
     * compare it ignoring case.
     */
    public static final String ACTION_DISPLAY_REC_INTERRUPTED = "ACTION_DISPLAY_REC_INTERRUPTED";

    /**
     * The order of steps matters here. The night mode is set before setContentView inflates views,
     * the view model exists before its LiveData is observed, and setupTabLayout creates
     * sectionsPagerAdapter and mTabLayout, which the search listener, setCheckedNavItem and
     * onCreateOptionsMenu use later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // Enable edge-to-edge before setContentView
        EdgeToEdge.enable(this);

        // Theme 1 is light and 0 dark. Theme 2 follows the battery saver below API 29 and the
        // system from API 29 on. Any other stored value leaves the current setting untouched.
        if (preferenceUtil.getTheme() == 1)
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (preferenceUtil.getTheme() == 0)
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (preferenceUtil.getTheme() == 2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
        } else if (preferenceUtil.getTheme() == 2)
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }

        // The screen starts on All recordings under the Recordings title. toFilterId turns
        // nav_all_recordings into categories_all, the id the list fragment expects.
        String name = getString(R.string.action_recordings);

        category = new Category(toFilterId(R.id.nav_all_recordings), name);

        // Obtain the activity-scoped view model under its default key
        ViewModelStore viewModelStore = getViewModelStore();
        Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(MainActivityViewModel.class);
        String qualifiedName = viewModelClass.getQualifiedName();
        if (qualifiedName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the prefix followed by the qualified class name, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.aldetia.soundrecorder2.MainActivityViewModel".
        // Any caller that uses the default key on this store gets the same instance; a different
        // key would create a second one.
        mainActivityViewModel = viewModelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), MainActivityViewModel.class);

        // Lets CabUtil reach this activity's context-menu callbacks. The registration lasts until
        // onDestroy removes it.
        cabUtil.addContextMenuCallback(this);
        mActivity = this;
        // Surface color resolved from the theme attribute once, after the night mode has been
        // chosen above.
        colorSurface = CommonUtils.getColorFromAttr(mActivity, R.attr.colorSurfaceContainerLow);

        //Data binding: Inflate the layout, get root view
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        appBarLayout = findViewById(R.id.app_bar_layout);

        // Initialize the Navigation Menu
        navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps each icon's own colors. setNavigationItemBackground then sets a
        // tint per selected item.
        navigationView.setItemIconTintList(null);

        // Initialize the Drawer Layout
        mDrawerLayout = findViewById(R.id.drawerLayout);

        // Initialize the toolbar
        mToolbar = findViewById(R.id.toolbar_signin);

        // Header view 0 holds two parts: the sign-in block, whose two text lines follow the Drive
        // login state, and the clickable header that opens DriveSignInActivity.
        signinLayout = (LinearLayout) navigationView.getHeaderView(0).findViewById(R.id.signin_layout);
        navHeaderLayout = (RelativeLayout) navigationView.getHeaderView(0).findViewById(R.id.header_layout);

        // Drawer insets are not applied at once. postInsetPadding queues the padding on the
        // drawer's message queue and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(navigationView, (view, insets) -> onApplyWindowInsets(insets, view, MainActivity.this));

        navHeaderLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                Log.e("applyWindowInsetsMargins", "Margin Changed " + left + " " + top + " " + right + " " + bottom);
            }
        });

        // The tab strip's screen position is read here only to be logged.
        int[] location = new int[2];

        binding.tabs.getLocationOnScreen(location);

        int leftMargin = location[0];
        int topMargin = location[1];

        Log.e(TAG, "Nav Header Location x=" + leftMargin + " y= " + (binding.tabs.getHeight() + topMargin));

        // With the toolbar set as the support action bar, getSupportActionBar returns it for every
        // later title change in this class.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The login state strings are compared ignoring case. A success fills the header with the
        // user's name and email, a logout restores the sign-in prompt, and any other state leaves
        // the text as it is.
        driveServiceRepository.getDriveServiceState().observe(MainActivity.this, new Observer<LoginResult>()
        {
            @Override
            public void onChanged(LoginResult loginResult)
            {
                if (loginResult.getLoginState().equalsIgnoreCase("USER_LOGIN_SUCCESS"))
                {
                    TextView displayName = (TextView) signinLayout.findViewById(R.id.user_name);
                    TextView email = (TextView) signinLayout.findViewById(R.id.login_description);
                    displayName.setText(loginResult.getUser().getUserDisplayName());
                    email.setText(loginResult.getUser().getUserEmailId());
                } else if (loginResult.getLoginState().equalsIgnoreCase("USER_LOGGED_OUT"))
                {
                    Log.e(TAG, "Logged out");
                    TextView displayName = (TextView) signinLayout.findViewById(R.id.user_name);
                    TextView email = (TextView) signinLayout.findViewById(R.id.login_description);
                    displayName.setText(R.string.sign_in_txt);
                    email.setText(R.string.google_drive_txt);
                }
            }
        });

        // Each fixed drawer item has an action view from the menu resource. Its count TextView is
        // cached here, and the count observers below write into it.
        allRecordsCountTxtView = (TextView) navigationView.getMenu().findItem(R.id.nav_all_recordings).getActionView().findViewById(R.id.records_count_txt_view);
        favRecordsCountTxtView = (TextView) navigationView.getMenu().findItem(R.id.nav_favourite_recordings).getActionView().findViewById(R.id.records_count_txt_view);
        missingRecordsCountTxtView = (TextView) navigationView.getMenu().findItem(R.id.nav_missing_files).getActionView().findViewById(R.id.records_count_txt_view);
        // The default text color of the Favourites counter is remembered before any selection
        // styling changes it.
        textColor = favRecordsCountTxtView.getTextColors().getDefaultColor();
        // All recordings starts checked and styled. previouslySelectedMenuItemID then equals the
        // checked id, so setNavigationItemBackground finds no earlier item to reset.
        allRecordsCountTxtView.setTextColor(CommonUtils.getColorFromAttr(mActivity, R.attr.colorSecondary));
        navigationView.setCheckedItem(R.id.nav_all_recordings);
        previouslySelectedMenuItemID = navigationView.getCheckedItem().getItemId();
        setNavigationItemBackground(navigationView.getCheckedItem().getItemId());

        navHeaderLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(mActivity, DriveSignInActivity.class));
            }
        });

        // Every branch returns true, which makes NavigationView show the touched item as selected,
        // even for entries that open another screen.
        navigationView.setNavigationItemSelectedListener(new OnNavigationItemSelectedListener()
        {
            final MenuItem previouslySelectedMenuItem = navigationView.getCheckedItem();

            @Override
            public boolean onNavigationItemSelected(final MenuItem menuItem)
            {
                int itemId = menuItem.getItemId();
                // For All and Favourites, selectNavItem applies the filter and moves to tab 1
                // first, and then checkedItemId records the choice.
                if (itemId == R.id.nav_all_recordings)
                {
                    mDrawerLayout.closeDrawers();
                    selectNavItem(MainActivity.this, R.id.nav_all_recordings);
                    setCheckedItemId(MainActivity.this, R.id.nav_all_recordings);
                } else if (itemId == R.id.nav_favourite_recordings)
                {
                    mDrawerLayout.closeDrawers();
                    selectNavItem(MainActivity.this, R.id.nav_favourite_recordings);
                    setCheckedItemId(MainActivity.this, R.id.nav_favourite_recordings);
                } else if (itemId == R.id.nav_schedule_recording)
                {
                    mDrawerLayout.closeDrawers();
                } else
                {
                    if (itemId == R.id.nav_import_files)
                    {
                        // Opens the system document picker for one or more audio files;
                        // onActivityResult handles request 1000.
                        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        i.setType("audio/*");
                        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        i.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        startActivityForResult(i, 1000);
                        mDrawerLayout.closeDrawers();
                    } else if (itemId == R.id.nav_settings)
                    {
                        // The start of SettingsActivity is posted, so closeDrawers below runs
                        // first and the drawer is already closing when the new screen opens.
                        mDrawerLayout.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Intent nextIntent;
                                nextIntent = new Intent(getApplicationContext(), SettingsActivity.class);
                                startActivity(nextIntent);
                            }
                        });
                        mDrawerLayout.closeDrawers();
                    } else if (itemId == R.id.nav_whatsnew || itemId == R.id.nav_send_feedback)
                    {
                    } else if (itemId == R.id.nav_rate_us)
                    {
                        // Tries the store app through the market URI. If no activity handles it,
                        // ActivityNotFoundException leads to the web page for the same package
                        // name instead.
                        Uri uri = Uri.parse("market://details?id=" + getApplication().getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store screen out of this task's back stack once the
                        // user leaves it. NEW_DOCUMENT together with MULTIPLE_TASK opens it as a
                        // separate task.
                        int intentFlags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                        intentFlags = intentFlags | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
                        goToMarket.addFlags(intentFlags);
                        try
                        {
                            startActivity(goToMarket);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                        }
                        mDrawerLayout.closeDrawers();
                    } else if (itemId == R.id.nav_create_category)
                    {
                        // Only shows the add-category dialog. Drawer entries for categories are
                        // created by setupNavCategory2 when the counts LiveData emits.
                        popupDialogUtils.showAddCategoryDialog(MainActivity.this);
                        mDrawerLayout.closeDrawers();
                    } else if (itemId == R.id.nav_sign_in)
                    {
                    } else if (itemId == R.id.nav_missing_files)
                    {
                        Intent i = new Intent(MainActivity.this, MissingFilesActivity.class);
                        MainActivity.this.startActivity(i);
                        mDrawerLayout.closeDrawers();
                    } else
                    {
                        // Any other id is treated as a user category. It becomes the filter, the
                        // checked drawer item and checkedItemId.
                        selectNavItem(MainActivity.this, menuItem.getItemId());
                        setCheckedItemId(MainActivity.this, menuItem.getItemId());
                        mDrawerLayout.closeDrawers();
                    }
                }
                return true;
            }
        });

        // The smallest slide of the drawer ends an open contextual action bar through CabUtil.
        // syncState then draws the toggle icon to match the drawer's current state.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.open_drawer, R.string.close_drawer)
        {
            @Override
            public void onDrawerOpened(View view)
            {
                super.onDrawerOpened(view);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {
                super.onDrawerSlide(drawerView, slideOffset);
                cabUtil.cabFinish();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        // Covers a fresh start carrying the interrupt action; onNewIntent covers an instance that
        // is already running.
        if (ACTION_DISPLAY_REC_INTERRUPTED.equalsIgnoreCase(getIntent().getAction()))
        {
            initRecIntrDialog();
        }

        // Only the size of this list is logged. The drawer's category entries come from the
        // counts-by-category observer further down.
        mainActivityViewModel.getCategoriesListLiveData().observe(this, new Observer<List<Category>>()
        {
            @Override
            public void onChanged(List<Category> categories)
            {
                Log.e(TAG, "setupNavCategory" + categories.size());
            }
        });

        // The missing-files counter shows how many of the emitted records
        // MissingFilesActivity.filterMissingRecords keeps. Unlike All and Favourites, it has no
        // 99+ cap.
        mainActivityViewModel.getMissingRecordsCount().observe(this, new Observer<List<CompositeRecord>>()
        {
            @Override
            public void onChanged(List<CompositeRecord> records)
            {
                missingRecordsCountTxtView.setText(String.valueOf(MissingFilesActivity.filterMissingRecords(MainActivity.this, fileRepository, records).size()));
            }
        });
        mainActivityViewModel.getAllRecordsCount().observe(this, new Observer<Integer>()
        {
            @Override
            public void onChanged(Integer allRecordsCount)
            {
                updateAllRecordsCount(allRecordsCount);
            }
        });

        mainActivityViewModel.getFavouriteRecordsCount().observe(this, new Observer<Integer>()
        {
            @Override
            public void onChanged(Integer favouriteRecordsCount)
            {
                updateFavouriteRecordsCount(favouriteRecordsCount);
            }
        });

        // Each emission adds, renames and relabels category entries, and it may fall back to All
        // recordings if the checked category is no longer listed.
        mainActivityViewModel.getRecordsCountByCategory().observe(this, new Observer<List<RecordsCountByCategory>>()
        {
            @Override
            public void onChanged(List<RecordsCountByCategory> recordsCountByCategory)
            {
                Log.e(TAG, "updateNavItemActionViews" + recordsCountByCategory.size());
                setupNavCategory2(recordsCountByCategory);
            }
        });

        // Builds the pager and tabs. These must exist before the options menu is created, because
        // onCreateOptionsMenu touches mTabLayout.
        setupTabLayout();

        // Constraints shared by both work requests
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // Both requests wait for any connected network before running.
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();

        // Nothing is built or enqueued while work under this unique name is still running.
        if (!CommonUtils.isWorkRunning("cloud_folder_sync_work", getApplicationContext()))
        {
            OneTimeWorkRequest.Builder authCheckBuilder = new OneTimeWorkRequest.Builder(AuthCheckWorker.class);
            authCheckBuilder.setConstraints(constraints);
            TimeUnit unit = TimeUnit.SECONDS;
            // LINEAR backoff with a 1 second base grows the wait by the base on each retry.
            // WorkManager raises a base below its 10 second minimum to that minimum, so retries
            // wait about 10 s, 20 s, 30 s and so on.
            OneTimeWorkRequest authCheckWorkRequest = authCheckBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 1, unit).build();

            OneTimeWorkRequest.Builder cloudFolderBuilder = new OneTimeWorkRequest.Builder(CloudFolderSyncWorker.class);
            cloudFolderBuilder.setConstraints(constraints);
            OneTimeWorkRequest cloudFolderWork = cloudFolderBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 1, unit).build();

            Context applicationContext = getApplicationContext();
            WorkManager workManager = WorkManager.getInstance(applicationContext);

            // The auth check is enqueued first. The sync request is then added as a continuation
            // whose parent is the auth-check continuation, so sync comes only after the check.
            // followUpWork always holds one request, so the chain is always built.
            // The chain is unique work under the name the check above reads (KEEP: an unfinished
            // chain is not enqueued twice).
            WorkContinuation cont = workManager.beginUniqueWork("cloud_folder_sync_work", ExistingWorkPolicy.KEEP, authCheckWorkRequest);

            // Chain the cloud folder sync after the auth check
            List followUpWork = Collections.singletonList(cloudFolderWork);
            if (!followUpWork.isEmpty())
            {
                cont = cont.then(followUpWork);
            }
            cont.enqueue();
        }

        // Once the review flag is set, nothing more happens here. Each onCreate with a count of 0,
        // 1 or 2 raises the count. From the fourth onCreate on, the count stays at 3 and
        // initReviewFlow runs every time until the flag is set by handleReviewInfo or
        // markReviewDialogDisplayed.
        if (!preferenceUtil.isReviewDialogDisplayed())
        {
            if (preferenceUtil.getAppLaunchCount() < 3)
            {
                // Count app launches before asking for a review.
                preferenceUtil.setAppLaunchCount(preferenceUtil.getAppLaunchCount() + 1);
            } else
            {
                initReviewFlow();
            }
        }
    }

    /**
     * setItemTextColor applies to every item of the NavigationView, not only this one, while the
     * tint goes to this item's icon alone.
     */
    private void applyCategoryStyle(MenuItem menuItem)
    {
        navigationView.setItemTextColor(ContextCompat.getColorStateList(this, R.color.category));
        menuItem.getIcon().setTintList(ContextCompat.getColorStateList(this, R.color.category_icon_color_light));
    }

    /**
     * Gives the Favourites look: the background and text colors for the whole NavigationView, plus
     * the favourite tint on this item's icon.
     */
    private void applyFavStyle(MenuItem menuItem)
    {
        navigationView.setItemBackgroundResource(R.drawable.menu_item_selected_fav_color);
        navigationView.setItemTextColor(ContextCompat.getColorStateList(this, R.color.all_recordings_fav_color));
        menuItem.getIcon().setTintList(ContextCompat.getColorStateList(this, R.color.fav_icon_color_light));
    }

    /**
     * Inflates the home menu and wires the search box to the records page. In two-pane layouts it
     * also hides the tabs, shows search, and shows rename and delete only while a user category is
     * checked. Returning true displays the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        Log.d(TAG, "onCreateOptionsMenu");

        getMenuInflater().inflate(R.menu.menu_home, menu);

        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // Lifts SearchView's default width cap so the expanded box can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchViewMenuItem = menu.findItem(R.id.menu_search);

        // closeSearch returns true, which tells SearchView that the close was handled and skips
        // its own default close handling.
        searchView.setOnCloseListener(() -> collapseSearchView(MainActivity.this));

        searchView.setOnQueryTextListener(new OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {

                // Filtering already happens on every keystroke. Returning false leaves the submit
                // to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Each change stores the text in queryString and refilters pager page 1, the
                // records list, with the current category. An empty box sends the empty string and
                // resets queryString to it.
                setQueryString(MainActivity.this, newText);
                if (newText.length() > 0)
                {
                    ((RecordsListFragment) sectionsPagerAdapter.getFragment(1)).setFilter(getCategory(MainActivity.this), newText);
                } else
                {
                    ((RecordsListFragment) sectionsPagerAdapter.getFragment(1)).setFilter(getCategory(MainActivity.this), "");
                    setQueryString(MainActivity.this, "");
                }
                return true;
            }
        });

        mOptionsMenu = menu;

        // The isTwoPane resource selects the layout. In two-pane mode the tab strip is hidden
        // here, and the other branch makes it visible again.
        if (getResources().getBoolean(R.bool.isTwoPane))
        {
            mTabLayout.setVisibility(View.GONE);
            for (int i = 0; i < mOptionsMenu.size(); i++)
            {
                if (mOptionsMenu.getItem(i).getItemId() == R.id.menu_search)
                {
                    mOptionsMenu.getItem(i).setVisible(true); //search
                } else if (mOptionsMenu.getItem(i).getItemId() == R.id.menu_rename_category || mOptionsMenu.getItem(i).getItemId() == R.id.menu_delete_category)
                {
                    // Rename and delete are shown only when the checked drawer item is neither All
                    // nor Favourites, that is, a user category.
                    if (navigationView.getCheckedItem().getItemId() != R.id.nav_all_recordings &&
                            navigationView.getCheckedItem().getItemId() != R.id.nav_favourite_recordings)
                    {
                        mOptionsMenu.getItem(i).setVisible(true);
                    } else if (navigationView.getCheckedItem().getItemId() == R.id.nav_all_recordings ||
                            navigationView.getCheckedItem().getItemId() == R.id.nav_favourite_recordings)
                    {
                        mOptionsMenu.getItem(i).setVisible(false);
                    }
                }
            }
        } else
        {
            mTabLayout.setVisibility(View.VISIBLE);
        }

        return true;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs)
    {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Both category actions act on the item checked in the drawer. Rename passes its id and title;
     * delete passes its id and the item's toString. Every item returns true, so super is never
     * reached from here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Log.d(TAG, "onOptionsItemSelected");
        int itemId = item.getItemId();
        if (itemId == R.id.menu_rename_category)
        {
            popupDialogUtils.showRenameCategoryDialog(this, navigationView.getCheckedItem().getItemId(), navigationView.getCheckedItem().getTitle().toString());
        } else if (itemId == R.id.menu_delete_category)
        {
            popupDialogUtils.showDeleteCategoryDialog(this, navigationView.getCheckedItem().getItemId(), navigationView.getCheckedItem().toString()).setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                }
            });
        }
        return true;
    }

    /**
     * Handles two request codes: sign-in results and the audio picker. For the picker, a
     * multi-selection arrives as ClipData and a single pick as getData. Each URI becomes a
     * RecordsItem; a null result is skipped, and an IOException is logged and skipped. For
     * example, three picks with one failure give a dialog with two items. super runs last for
     * every request, so fragments still receive their results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUEST_CODE_SIGN_IN && resultCode == Activity.RESULT_OK && data != null)
        {
            handleSignInResult(data);
        }
        // The audio files picked from the drawer's import item (request 1000) go to the import dialog.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null)
        {
            ArrayList<Uri> pickedUris = new ArrayList<>();
            if (data.getClipData() != null)
            {
                for (int index = 0; index < data.getClipData().getItemCount(); index++)
                    pickedUris.add(data.getClipData().getItemAt(index).getUri());
            } else if (data.getData() != null)
                pickedUris.add(data.getData());
            ArrayList<RecordsItem> recordsItems = new ArrayList<>();
            for (Uri pickedUri : pickedUris)
            {
                try
                {
                    RecordsItem recordsItem = CommonUtils.buildRecordsItemFromDocumentUri(this, pickedUri);
                    if (recordsItem != null)
                        recordsItems.add(recordsItem);
                } catch (java.io.IOException e)
                {
                    Log.e(TAG, "Import of " + pickedUri + " failed", e);
                }
            }
            initImportAudioDialog(recordsItems);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // An intent without an action is ignored. The interrupt action shows the same delayed
        // dialog as in onCreate.
        super.onNewIntent(intent);
        Log.d(TAG, intent.toString());
        if (intent.getAction() != null)
        {
            if (intent.getAction().equalsIgnoreCase(ACTION_DISPLAY_REC_INTERRUPTED)) initRecIntrDialog();
        }
    }

    @Override
    public void onClickContextShareButton()
    {
    }

    @Override
    public void onClickContextDeleteButton()
    {
    }

    @Override
    public void onClickContextSetCategoryButton()
    {
    }

    @Override
    public void onClickContextSelectAllButton(MenuItem item)
    {
    }

    @Override
    public void onCreateContextMenu(ActionMode mode, Menu menu)
    {
    }

    @Override
    public void onDestroyContextMenu()
    {
    }

    /**
     * onActionViewCollapsed clears the query and collapses the box. The true result is what the
     * close listener hands back to SearchView.
     */
    private boolean closeSearch()
    {
        searchView.onActionViewCollapsed();
        return true;
    }

    /**
     * Settings opens this app's system details page through openAppSettings. Cancel does nothing
     * beyond the dismissal that either button causes. The builder is shown 100 ms later from a
     * main-looper handler rather than at once.
     */
    public void initRecIntrDialog()
    {
        MaterialAlertDialogBuilder mAlertDialog = new MaterialAlertDialogBuilder(this);
        String title = getString(R.string.recording_interrupted_title);
        mAlertDialog.setTitle(title);
        mAlertDialog.setMessage(getString(R.string.recording_interrupted_txt));
        DialogInterface.OnClickListener settingsListener = (dialogInterface, i) -> onOpenSettingsClick(this, dialogInterface, i);
        mAlertDialog.setPositiveButton(R.string.action_settings, settingsListener);
        DialogInterface.OnClickListener cancelListener = (dialogInterface, i) -> ignoreRecIntrDialog(dialogInterface, i);
        mAlertDialog.setNegativeButton(R.string.dialog_cancel, cancelListener);
        // Show the dialog after a short delay
        new Handler(Looper.getMainLooper())
                .postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mAlertDialog.show();
                    }
                }, 100);
    }

    /**
     * The title is the whats_new string, a space, and versionName. The only button just closes the
     * dialog, and the dialog is shown 100 ms after this call returns.
     */
    public void initWhatsNewDialog(String versionName)
    {
        MaterialAlertDialogBuilder mAlertDialog = new MaterialAlertDialogBuilder(this);
        String title = getString(R.string.whats_new) + " " + versionName;
        mAlertDialog.setTitle(title);
        mAlertDialog.setMessage(getString(R.string.whats_new_msg));
        mAlertDialog.setPositiveButton(getString(R.string.dialog_close), (dialogInterface, i) -> ignoreWhatsNewDialog(dialogInterface, i));
        // Show the dialog after a short delay
        new Handler(Looper.getMainLooper())
                .postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mAlertDialog.show();
                    }
                }, 100);
    }

    static void onWhatsNewDialogDismiss(DialogInterface dialogInterface, int i)
    {
    }

    public static void ignoreWhatsNewDialog(DialogInterface dialogInterface, int i)
    {
        onWhatsNewDialogDismiss(dialogInterface, i);
    }

    /**
     * An empty list shows nothing. Otherwise the dialog is built by the ImportAudioDialogs
     * constructor, and no reference to it is kept here.
     */
    public void initImportAudioDialog(ArrayList<RecordsItem> recordsItems)
    {
        if (recordsItems.size() > 0)
        {
            new ImportAudioDialogs(this, recordsItems, null);
        }
    }

    public void initMigration()
    {
    }

    /**
     * reviewInfo is a one-element array so the completion lambda has a slot in which to store the
     * fetched ReviewInfo. The application context is used when it is non-null, and the activity
     * otherwise.
     */
    public void initReviewFlow()
    {
        Log.d(MainActivity.class.getName(), "initReviewFlow");

        ReviewInfo[] reviewInfo = new ReviewInfo[1];
        Context applicationContext = getApplicationContext();
        Context context = applicationContext == null ? this : applicationContext;
        ReviewManager manager = ReviewManagerFactory.create(context);
        // Without the Play Store's review service the request fails, and the failed task still
        // reaches handleReviewInfo through the listener below.
        Task request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> onReviewFlowResult(this, reviewInfo, manager, (Task) task));
    }

    /**
     * On success the ReviewInfo is kept in reviewInfo[0]. If PlayReviewInfo has its flag set, the
     * flow completes at once without starting an activity. Otherwise PlayCoreDialogWrapperActivity
     * is started with the confirmation intent, the caller's system UI visibility and a result
     * receiver on the main looper (all inside launchReviewFlow). If the request failed, the
     * displayed flag is set immediately.
     */
    private void handleReviewInfo(ReviewInfo[] reviewInfo, ReviewManager manager, Task task)
    {
        if (task.isSuccessful())
        {
            // We can get the ReviewInfo object
            ReviewInfo info = reviewInfo[0] = (ReviewInfo) task.getResult();
            Activity activity = mActivity;
            Task flow = manager.launchReviewFlow(activity, info);
            // markReviewDialogDisplayed ignores the outcome of the launch task, so the flag is set
            // once the flow completes, whether or not a review form appeared.
            flow.addOnCompleteListener(completedTask -> onReviewFlowComplete(this, (Task) completedTask));
        } else
        {
            Log.e("Review task", "unsuccessful");
            preferenceUtil.setReviewDialogDisplayed(true);
        }
    }

    /**
     * Sets the review flag, which stops onCreate from calling initReviewFlow again.
     */
    private void markReviewDialogDisplayed(Task task)
    {
        preferenceUtil.setReviewDialogDisplayed(true);
    }

    public static void onReviewFlowResult(MainActivity mainActivity, ReviewInfo[] reviewInfo, ReviewManager manager, Task task)
    {
        mainActivity.handleReviewInfo(reviewInfo, manager, task);
    }

    public static void onReviewFlowComplete(MainActivity mainActivity, Task task)
    {
        mainActivity.markReviewDialogDisplayed(task);
    }

    public static void onSignInAccount(MainActivity mainActivity, GoogleSignInAccount account)
    {
        mainActivity.handleSignedInAccount(account);
    }

    public static void onOpenSettingsClick(MainActivity mainActivity, DialogInterface dialogInterface, int i)
    {
        mainActivity.openAppSettings(dialogInterface, i);
    }

    public static void onSignInFailure(MainActivity mainActivity, Exception e)
    {
        mainActivity.logSignInFailure(e);
    }

    /**
     * Walks getRunningServices with no limit and compares fully qualified class names exactly.
     * From API 26 on, the platform reports only the caller's own services.
     */
    public boolean isServiceRunning(String className)
    {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE))
        {
            if (service.service.getClassName().equals(className))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Both listeners run on the main thread. Success goes to handleSignedInAccount, and failure is
     * only logged through logSignInFailure.
     */
    private void handleSignInResult(Intent result)
    {
        Task task = GoogleSignIn.getSignedInAccountFromIntent(result);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, account -> onSignInAccount(this, (GoogleSignInAccount) account));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> onSignInFailure(this, e));
    }

    /**
     * The credential asks for the drive.file scope, which reaches only files the app created or
     * the user opened with it. The account is typed com.google with the signed-in email; a null
     * email leaves no selected account.
     */
    private void handleSignedInAccount(GoogleSignInAccount signedInAccount)
    {
        Log.d(TAG, "Signed in as " + signedInAccount.getEmail());

        // Build a Drive client for the signed-in account.
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        String email = signedInAccount.getEmail();
        Account account = email == null ? null : new Account(email, "com.google");
        credential.setSelectedAccount(account);

        new Drive.Builder(
                new com.google.api.client.http.javanet.NetHttpTransport(),
                new com.google.api.client.json.gson.GsonFactory(),
                credential)
                .setApplicationName("Drive API Migration")
                .build();

    }

    private void logSignInFailure(Exception exception)
    {
        Log.e(TAG, "Unable to sign in.", exception);
    }

    /**
     * The package URI makes the system open this app's own details screen, where its permissions
     * can be changed. The dialog arguments are not used.
     */
    private void openAppSettings(DialogInterface dialogInterface, int i)
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    static void onRecIntrDialogDismiss(DialogInterface dialogInterface, int i)
    {
    }

    public static void ignoreRecIntrDialog(DialogInterface dialogInterface, int i)
    {
        onRecIntrDialogDismiss(dialogInterface, i);
    }

    /**
     * Unregisters from CabUtil, pairing with the registration in onCreate, so the shared CabUtil
     * no longer calls back into a destroyed activity.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        cabUtil.removeContextMenuCallback(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    /**
     * Entry point for the tab listener; it forwards the tab position to handleTabChanged.
     */
    public static void dispatchTabChanged(MainActivity mainActivity, int i)
    {
        mainActivity.handleTabChanged(i);
    }


    /**
     * Always passes true, so every drawer selection through here also moves the pager to tab 1.
     */
    public static void selectNavItem(MainActivity mainActivity, int menuItemId)
    {
        mainActivity.setCheckedNavItem(menuItemId, true);
    }

    /**
     * Tab 0 sets the All recordings title, hides search, rename and delete, collapses search and
     * ends any contextual bar. Tab 1 takes the checked drawer item's title and shows search, plus
     * rename and delete only for user categories. Any other index, or a missing drawer or checked
     * item, changes nothing. Reselecting a tab runs this again.
     */
    private void handleTabChanged(int tabIndex)
    {
        if (tabIndex == 0)
        {
            getSupportActionBar().setTitle(R.string.nav_category_all_recordings);
            if (mOptionsMenu != null)
            {
                setMenuItemVisibility(R.id.menu_search, false);
                setMenuItemVisibility(R.id.menu_rename_category, false);
                setMenuItemVisibility(R.id.menu_delete_category, false);
            }
            if (searchViewMenuItem != null)
            {
                searchViewMenuItem.collapseActionView();
            }
            if (cabUtil != null)
            {
                cabUtil.cabFinish();
            }
            return;
        }

        if (tabIndex == 1 && navigationView != null && navigationView.getCheckedItem() != null)
        {
            getSupportActionBar().setTitle(navigationView.getCheckedItem().getTitle());
            int itemId = navigationView.getCheckedItem().getItemId();
            if (mOptionsMenu != null)
            {
                setMenuItemVisibility(R.id.menu_search, true);
                if (itemId == R.id.nav_all_recordings || itemId == R.id.nav_favourite_recordings)
                {
                    setMenuItemVisibility(R.id.menu_rename_category, false);
                    setMenuItemVisibility(R.id.menu_delete_category, false);
                } else
                {
                    setMenuItemVisibility(R.id.menu_rename_category, true);
                    setMenuItemVisibility(R.id.menu_delete_category, true);
                }
            }
        }
    }

    /**
     * Steps run in order. The filter category is rebuilt, search collapses, and the drawer item is
     * checked and restyled while previouslySelectedMenuItemID still names the old item, which is
     * updated afterwards. Then the title is set, tab 1 is optionally selected, and the fragment
     * gets category plus queryString. For example, choosing Favourites builds a Category with
     * categories_fav and the item's title.
     */
    private void setCheckedNavItem(int menuItemId, boolean setCurrentTabItem)
    {
        category = new Category(toFilterId(menuItemId), navigationView.getMenu().findItem(menuItemId).getTitle().toString());
        MenuItem menuItem = navigationView.getMenu().findItem(menuItemId);

        searchViewMenuItem.collapseActionView();
        navigationView.setCheckedItem(menuItemId);
        setNavigationItemBackground(menuItemId);

        previouslySelectedMenuItemID = menuItemId;

        // Special Cases: All Recordings and Favourite recordings
        if (menuItemId == R.id.nav_all_recordings)
        {
            currentActionView = menuItem.getActionView().findViewById(R.id.records_count_txt_view);
            getSupportActionBar().setTitle(R.string.action_recordings);
            currentActionView.setTextColor(getResources().getColor(R.color.system_accent1_400));
        } else if (menuItemId == R.id.nav_favourite_recordings)
        {
            applyFavStyle(menuItem);
            getSupportActionBar().setTitle(R.string.nav_favourite_recordings);
        } else
        {
            applyCategoryStyle(menuItem);
            getSupportActionBar().setTitle(category.getName());
        }

        // Selecting tab 1 shows the records page. If tab 1 is already selected, TabLayout reports
        // a reselect, and the listener still runs handleTabChanged(1) to refresh the title and
        // menu.
        if (setCurrentTabItem)
        {
            TabLayout.Tab tab = mTabLayout.getTabAt(1);
            TabLayout tabLayout = tab.parent;
            if (tabLayout != null)
            {
                tabLayout.selectTab(tab, true);
            } else
            {
                // A tab without a parent TabLayout stops the switch with IllegalArgumentException
                // before the filter below is applied.
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
        }
        ((RecordsListFragment) sectionsPagerAdapter.getFragment(1)).setFilter(category, queryString);
    }

    /**
     * RecordsListFragment.setFilter tells All and Favourites apart by its own ids (categories_all,
     * categories_fav), while the drawer items carry nav ids; user categories keep their id.
     */
    private static int toFilterId(int menuItemId)
    {
        if (menuItemId == R.id.nav_all_recordings)
        {
            return R.id.categories_all;
        } else if (menuItemId == R.id.nav_favourite_recordings)
        {
            return R.id.categories_fav;
        }
        return menuItemId;
    }

    /**
     * Does nothing if the options menu does not exist yet or has no item with this id.
     */
    private void setMenuItemVisibility(int menuItemId, boolean visible)
    {
        if (mOptionsMenu != null)
        {
            MenuItem item = mOptionsMenu.findItem(menuItemId);
            if (item != null)
            {
                item.setVisible(visible);
            }
        }
    }

    // Reset the previously selected navigation item and style the newly selected one.
    private void setNavigationItemBackground(int menuItemId)
    {
        Menu menu = navigationView.getMenu();
        MenuItem menuItem = menu.findItem(menuItemId);
        MenuItem previouslySelectedMenuItem = menu.findItem(previouslySelectedMenuItemID);

        // The old item's counter goes back to colorOnSurface only when it differs from the checked
        // item. Callers check the new item first, so in onCreate, where both ids match, nothing is
        // reset.
        if (previouslySelectedMenuItem != null && previouslySelectedMenuItemID != navigationView.getCheckedItem().getItemId())
        {
            View countView = previouslySelectedMenuItem.getActionView().findViewById(R.id.records_count_txt_view);

            if (countView instanceof TextView)
            {
                TextView actionView = (TextView) countView;
                actionView.setTextColor(CommonUtils.getColorFromAttr(mActivity, R.attr.colorOnSurface));
            }
        }

        if (menuItem != null)
        {
            // Defaults are the accent counter color and the standard selected background.
            // Favourites overrides all four values, while All and user categories differ only in
            // text and icon colors.
            int actionViewColorResId = R.color.system_accent1_400;
            int backgroundResId = R.drawable.menu_item_selected;
            int textColorResId;
            int menuItemIconColorResId;

            if (menuItemId == R.id.nav_all_recordings)
            {
                textColorResId = R.color.all_recordings;
                menuItemIconColorResId = R.color.all_recordings_icons;
            } else if (menuItemId == R.id.nav_favourite_recordings)
            {
                textColorResId = R.color.all_recordings_fav_color;
                menuItemIconColorResId = R.color.fav_icon_color_light;
                backgroundResId = R.drawable.menu_item_selected_fav_color;
                actionViewColorResId = R.color.fav_records_textcolor;
            } else
            {
                textColorResId = R.color.category;
                menuItemIconColorResId = R.color.category_icon_color_light;
            }

            // Text color and background are set on the whole NavigationView, and the icon tint on
            // the chosen item alone.
            navigationView.setItemTextColor(ContextCompat.getColorStateList(this, textColorResId));
            menuItem.getIcon().setTintList(ContextCompat.getColorStateList(this, menuItemIconColorResId));
            navigationView.setItemBackgroundResource(backgroundResId);

            // The counter is looked up inside the item's action view. A missing view leaves
            // currentActionView null and skips the color change.
            currentActionView = (TextView) menuItem.getActionView().findViewById(R.id.records_count_txt_view);
            if (currentActionView != null)
            {
                currentActionView.setTextColor(getResources().getColor(actionViewColorResId));
            }
        }
    }

    /**
     * Shows or hides search, rename and delete together. mOptionsMenu must already be set, because
     * there is no null check here.
     */
    private void toggleAllMenuItemVisibility(boolean visible)
    {
        for (int i = 0; i < mOptionsMenu.size(); i++)
        {
            if (mOptionsMenu.getItem(i).getItemId() == R.id.menu_search ||
                    mOptionsMenu.getItem(i).getItemId() == R.id.menu_rename_category ||
                    mOptionsMenu.getItem(i).getItemId() == R.id.menu_delete_category)
            {
                mOptionsMenu.getItem(i).setVisible(visible);
            }
        }
    }

    /**
     * Shows or hides only rename and delete, leaving search as it is. Like the method above, it
     * needs a non-null mOptionsMenu.
     */
    private void toggleCategoryMenuItemVisibility(boolean visible)
    {
        Toast.makeText(this, "toggleCategoryMenuItemVisibility", Toast.LENGTH_SHORT).show();
        for (int i = 0; i < mOptionsMenu.size(); i++)
        {
            if (mOptionsMenu.getItem(i).getItemId() == R.id.menu_rename_category ||
                    mOptionsMenu.getItem(i).getItemId() == R.id.menu_delete_category)
            {
                mOptionsMenu.getItem(i).setVisible(visible);
            }
        }
    }

    public static Category getCategory(MainActivity mainActivity)
    {
        return mainActivity.category;
    }

    /**
     * Called from the drawer listener after selectNavItem. setCheckedNavItem does not change this
     * field itself.
     */
    public static void setCheckedItemId(MainActivity mainActivity, int menuItemId)
    {
        mainActivity.checkedItemId = menuItemId;
    }

    /**
     * Used by the search listener. The stored text is reapplied by setCheckedNavItem on the next
     * drawer selection.
     */
    public static void setQueryString(MainActivity mainActivity, String query)
    {
        mainActivity.queryString = query;
    }

    public static String getTag(MainActivity mainActivity)
    {
        return mainActivity.TAG;
    }

    public static boolean collapseSearchView(MainActivity mainActivity)
    {
        return mainActivity.closeSearch();
    }

    public static void applyInsetPadding(WindowInsetsCompat insets, View view, MainActivity mainActivity)
    {
        mainActivity.applyInsetPaddingToView(insets, view);
    }

    /**
     * In landscape, top and bottom get the system bar insets, and only the side the drawer sits on
     * gets padding: left if isViewCloserToStart, else right. In portrait, no side padding is used,
     * and the bottom is the system bar bottom plus the keyboard bottom; for example, a 48 px bar
     * and a 700 px keyboard give 748 px.
     */
    private void applyInsetPaddingToView(WindowInsetsCompat insets, View view)
    {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        if ((getResources().getConfiguration().orientation) == Configuration.ORIENTATION_LANDSCAPE)
        {
            boolean navigationOnStartSide = AndroidUtils.isViewCloserToStart(view);
            view.setPadding((navigationOnStartSide) ? systemInsets.left : 0,
                    systemInsets.top,
                    (navigationOnStartSide) ? 0 : systemInsets.right,
                    systemInsets.bottom);
        } else
        {
            view.setPadding(0,
                    systemInsets.top,
                    0,
                    systemInsets.bottom + navInsets.bottom);
        }

        // The drawer's screen position is read only to be logged after the padding is applied.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int viewCurrentMarginLeft = location[0];
        int viewCurrentMarginTop = location[1];
        Log.e(TAG, "Location x=" + viewCurrentMarginLeft + " y=" + (view.getHeight() + viewCurrentMarginTop));
    }

    /**
     * The insets are returned unconsumed so child views still receive them, while the padding is
     * applied when the view's queue runs the posted task.
     */
    private WindowInsetsCompat postInsetPadding(View view, WindowInsetsCompat insets)
    {
        view.post(() -> applyInsetPadding(insets, view, this));
        return insets;
    }

    public static WindowInsetsCompat onApplyWindowInsets(WindowInsetsCompat insetsCompat, View view, MainActivity mainActivity)
    {
        return mainActivity.postInsetPadding(view, insetsCompat);
    }

    /**
     * Counts above 99 read as "99+": 99 shows "99" and 100 shows "99+". The count must be
     * non-null, because it is unboxed for the comparison.
     */
    public void updateAllRecordsCount(Integer count)
    {
        this.allRecordsCountTxtView.setText((count > 99) ? "99+" : "" + count);
    }

    public void updateFavouriteRecordsCount(Integer count)
    {
        // Same 99+ rule as updateAllRecordsCount, applied to the Favourites counter.
        this.favRecordsCountTxtView.setText((count > 99) ? "99+" : "" + count);
    }

    /**
     * Writes each category's count into its drawer item. Ids without a drawer item are skipped,
     * and the count is written without the 99+ cap.
     */
    public void updateNavItemActionViews(int i, int i1, List<RecordsCountByCategory> recordsCountByCategory)
    {
        if (recordsCountByCategory != null)
        {
            for (int index = 0; index < recordsCountByCategory.size(); index++)
            {
                if (navigationView.getMenu().findItem((recordsCountByCategory.get(index)).getId()) != null)
                {
                    TextView actionView = (TextView) navigationView.getMenu().findItem((recordsCountByCategory.get(index)).getId())
                            .getActionView().findViewById(R.id.records_count_txt_view);
                    actionView.setText("" + (recordsCountByCategory.get(index)).getCount());
                }
            }
        }
    }

    /**
     * Works like setupNavCategory2 on a plain category list, without writing counts. It adds
     * missing entries, renames changed ones, and falls back to All recordings when the chosen user
     * category is not in the list.
     */
    public void setupNavCategory(List<Category> categories)
    {
        navItems = categories;
        boolean found = false;

        // Each new category is added to group nav_categories with its id as both item id and
        // order, so categories sort by id. Titles are compared ignoring case, so a rename that
        // only changes letter case is not applied.
        for (int i = 0; i < navItems.size(); i++)
        {
            Category currentCat = navItems.get(i);
            boolean isCheckedVal = true;

            if (navigationView.getMenu().findItem(currentCat.getId()) == null)
            {
                navigationView.getMenu().add(R.id.nav_categories, currentCat.getId(), currentCat.getId(), currentCat.getName())
                        .setIcon(R.drawable.ic_action_folder_music).setCheckable(isCheckedVal)
                        .setActionView(getLayoutInflater().inflate(R.layout.menu_item_view, (ViewGroup) findViewById(android.R.id.content), false));
            } else if (navigationView.getMenu().findItem(currentCat.getId()) != null)
            {
                if (!navigationView.getMenu().findItem(currentCat.getId()).getTitle().toString().equalsIgnoreCase(currentCat.getName()))
                    navigationView.getMenu().findItem(currentCat.getId()).setTitle(currentCat.getName());
            }

            // Check whether the checked category is still in the list.
            if (!found)
            {
                if (navigationView.getCheckedItem().getItemId() != R.id.nav_all_recordings &&
                        navigationView.getCheckedItem().getItemId() != R.id.nav_favourite_recordings &&
                        navigationView.getMenu().findItem(currentCat.getId()).getItemId() == checkedItemId)
                {
                    found = true;
                }
            }
        }

        if (!found)
        {
            if (checkedItemId != R.id.nav_all_recordings && checkedItemId != R.id.nav_favourite_recordings)
            {
                navigationView.getMenu().removeItem(checkedItemId);
                setCheckedNavItem(R.id.nav_all_recordings, true);
            }
        }
    }

    /**
     * Builds the category entries from the counts list. For each row it adds a missing drawer item
     * or updates a changed title, then writes the raw count with no 99+ cap. found becomes true
     * only if a user category is checked in the drawer and its id equals checkedItemId.
     */
    public void setupNavCategory2(List<RecordsCountByCategory> categories)
    {
        navItemCounts = categories;
        boolean found = false;

        for (int i = 0; i < navItemCounts.size(); i++)
        {
            RecordsCountByCategory currentCat = navItemCounts.get(i);
            boolean isCheckedVal = true;

            if (navigationView.getMenu().findItem(currentCat.getId()) == null)
            {
                // New entries go into group nav_categories, ordered by their id, with a folder
                // icon and a counter view inflated from menu_item_view.
                navigationView.getMenu().add(R.id.nav_categories, currentCat.getId(), currentCat.getId(), currentCat.getName())
                        .setIcon(R.drawable.ic_action_folder_music).setCheckable(isCheckedVal)
                        .setActionView(getLayoutInflater().inflate(R.layout.menu_item_view, (ViewGroup) findViewById(android.R.id.content), false));
                TextView actionView = (TextView) navigationView.getMenu().findItem(categories.get(i).getId())
                        .getActionView().findViewById(R.id.records_count_txt_view);
                actionView.setText((String.valueOf(currentCat.getCount())));
            } else if (navigationView.getMenu().findItem(currentCat.getId()) != null)
            {
                if (!navigationView.getMenu().findItem(currentCat.getId()).getTitle().toString().equalsIgnoreCase(currentCat.getName()))
                    navigationView.getMenu().findItem(currentCat.getId()).setTitle(currentCat.getName());
                TextView actionView = (TextView) navigationView.getMenu().findItem(categories.get(i).getId())
                        .getActionView().findViewById(R.id.records_count_txt_view);
                actionView.setText((String.valueOf(currentCat.getCount())));
            }

            // Check whether the checked category is still in the list.
            if (!found)
            {
                if (navigationView.getCheckedItem().getItemId() != R.id.nav_all_recordings &&
                        navigationView.getCheckedItem().getItemId() != R.id.nav_favourite_recordings &&
                        navigationView.getMenu().findItem(currentCat.getId()).getItemId() == checkedItemId)
                {
                    found = true;
                }
            }
        }

        // Example: checkedItemId is 5 and the rows have ids 3 and 4. found stays false, item 5 is
        // removed, and All recordings is selected through setCheckedNavItem, which also switches
        // to tab 1. If checkedItemId names All or Favourites, nothing is removed.
        if (!found)
        {
            if (checkedItemId != R.id.nav_all_recordings && checkedItemId != R.id.nav_favourite_recordings)
            {
                navigationView.getMenu().removeItem(checkedItemId);
                setCheckedNavItem(R.id.nav_all_recordings, true);
            }
        }
    }


    /**
     * The adapter uses the support fragment manager, and its page 1 is later cast to
     * RecordsListFragment. The listener is added before setupWithViewPager creates the tabs, so
     * the first tab's selection while they are built already reaches handleTabChanged, before the
     * options menu exists.
     */
    public void setupTabLayout()
    {
        sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);

        mTabLayout = findViewById(R.id.tabs);

        Resources resources = getResources();
        boolean isTwoPane = resources.getBoolean(R.bool.isTwoPane);
        mTabLayout.setVisibility(isTwoPane ? View.GONE : View.VISIBLE);
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                dispatchTabChanged(MainActivity.this, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                // Reselecting runs the same update as a selection. setCheckedNavItem relies on
                // this when tab 1 is already showing.
                dispatchTabChanged(MainActivity.this, tab.getPosition());
            }
        };
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        mTabLayout.setupWithViewPager(viewPager);
    }

    /**
     * On: saves the app bar background and the tab text colors, then paints the app bar, action
     * bar and status bar with action_mode and gives the tabs accent colors. Off: restores the
     * saved background and text colors and takes the status bar color from the saved drawable's
     * fill. An off call must follow an on call, since the saved fields are null until then.
     */
    public void toggleActionModeBackground(boolean isActionModeOn, ActionMode mActionMode)
    {
        if (isActionModeOn)
        {
            tabsColorState = mTabLayout.getTabTextColors();
            tabBackground = appBarLayout.getBackground();

            appBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.action_mode));
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.action_mode)));
            mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.system_accent1_500));

            mTabLayout.setTabTextColors(CommonUtils.getColorFromAttr(this.getApplicationContext(), android.R.attr.textColorSecondary), ContextCompat.getColor(this, R.color.system_accent1_500));

            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.action_mode));
        } else
        {
            appBarLayout.setBackground(tabBackground);
            mTabLayout.setTabTextColors(tabsColorState);
            getWindow().setStatusBarColor(((MaterialShapeDrawable) tabBackground).getFillColor().getDefaultColor());
            getSupportActionBar().setBackgroundDrawable(tabBackground);
        }
    }

    public void showError(int i)
    {
    }

    public void showError(String i)
    {
    }

    public void showMessage(int i)
    {
    }

    public void showSnackBarMessage(String message, View.OnClickListener onClickListener)
    {
    }

}
