/*
 * Picks the binding class for an inflated layout from its resource id and the tag on its root
 * view, and converts between tag strings, layout ids and variable ids. getDataBinder turns the
 * resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, switches on that
 * number, and compares the view tag with each tag string known for that layout to choose the
 * matching Impl class. getLayoutId goes from tag back to resource id through InnerLayoutIdLookup,
 * and convertBrIdToString reads variable names from InnerBrLookup. collectDependencies returns one
 * further mapper from the androidx base adapters library.
 */
package com.aldetia.soundrecorder2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldetia.soundrecorder2.databinding.ActivityDriveSignInBindingImpl;
import com.aldetia.soundrecorder2.databinding.CardViewBindingImpl;
import com.aldetia.soundrecorder2.databinding.CardViewBindingSw600dpImpl;
import com.aldetia.soundrecorder2.databinding.DriveDetailsFragmentBindingImpl;
import com.aldetia.soundrecorder2.databinding.DriveLoginFragmentBindingImpl;
import com.aldetia.soundrecorder2.databinding.FragmentPlayer2BindingImpl;
import com.aldetia.soundrecorder2.databinding.FragmentPlayer2BindingLandImpl;
import com.aldetia.soundrecorder2.databinding.FragmentPlayer2BindingSw600dpLandImpl;
import com.aldetia.soundrecorder2.databinding.FragmentRecorderBindingImpl;
import com.aldetia.soundrecorder2.databinding.FragmentRecorderBindingLandImpl;
import com.aldetia.soundrecorder2.databinding.FragmentRecorderBindingSw600dpLandImpl;
import com.aldetia.soundrecorder2.databinding.FragmentRecordsBindingImpl;
import com.aldetia.soundrecorder2.databinding.FragmentRecordsBindingSw600dpLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers for the seven layouts start at 1, not 0, because SparseIntArray.get returns
   * 0 for a missing key. A result of 0 therefore means the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYDRIVESIGNIN = 1;

  private static final int LAYOUT_CARDVIEW = 2;

  private static final int LAYOUT_DRIVEDETAILSFRAGMENT = 3;

  private static final int LAYOUT_DRIVELOGINFRAGMENT = 4;

  private static final int LAYOUT_FRAGMENTPLAYER2 = 5;

  private static final int LAYOUT_FRAGMENTRECORDER = 6;

  private static final int LAYOUT_FRAGMENTRECORDS = 7;

  /**
   * Maps each resource id to its local number. The capacity of 7 matches the seven puts in the
   * static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drive_sign_in, LAYOUT_ACTIVITYDRIVESIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view, LAYOUT_CARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_details_fragment, LAYOUT_DRIVEDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_login_fragment, LAYOUT_DRIVELOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player2, LAYOUT_FRAGMENTPLAYER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recorder, LAYOUT_FRAGMENTRECORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_records, LAYOUT_FRAGMENTRECORDS);
  }

  /**
   * Returns null for a layout id outside the lookup. For a known layout, the root view's tag must
   * be non-null and equal one of that layout's tag strings, or an exception is thrown. Example:
   * R.layout.fragment_recorder maps to 6, and a tag of "layout-land/fragment_recorder_0" yields
   * FragmentRecorderBindingLandImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is unknown, and the code falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag cannot be told apart from its variants, so this fails early
      // instead of returning a wrong binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDRIVESIGNIN: {
          if ("layout/activity_drive_sign_in_0".equals(tag)) {
            return new ActivityDriveSignInBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_drive_sign_in is invalid. Received: " + tag);
        }
        // card_view has a sw600dp variant and a default one, and only the tag decides which Impl
        // wraps the view.
        case  LAYOUT_CARDVIEW: {
          if ("layout-sw600dp/card_view_0".equals(tag)) {
            return new CardViewBindingSw600dpImpl(mapper, view);
          }
          if ("layout/card_view_0".equals(tag)) {
            return new CardViewBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVEDETAILSFRAGMENT: {
          if ("layout/drive_details_fragment_0".equals(tag)) {
            return new DriveDetailsFragmentBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for drive_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVELOGINFRAGMENT: {
          if ("layout/drive_login_fragment_0".equals(tag)) {
            return new DriveLoginFragmentBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for drive_login_fragment is invalid. Received: " + tag);
        }
        // fragment_player2 has three variants (default, landscape and sw600dp landscape), each
        // with its own Impl class.
        case  LAYOUT_FRAGMENTPLAYER2: {
          if ("layout/fragment_player2_0".equals(tag)) {
            return new FragmentPlayer2BindingImpl(mapper, view);
          }
          if ("layout-sw600dp-land/fragment_player2_0".equals(tag)) {
            return new FragmentPlayer2BindingSw600dpLandImpl(mapper, view);
          }
          if ("layout-land/fragment_player2_0".equals(tag)) {
            return new FragmentPlayer2BindingLandImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player2 is invalid. Received: " + tag);
        }
        // The order of the checks does not matter, because each tag string equals exactly one
        // variant.
        case  LAYOUT_FRAGMENTRECORDER: {
          if ("layout-sw600dp-land/fragment_recorder_0".equals(tag)) {
            return new FragmentRecorderBindingSw600dpLandImpl(mapper, view);
          }
          if ("layout-land/fragment_recorder_0".equals(tag)) {
            return new FragmentRecorderBindingLandImpl(mapper, view);
          }
          if ("layout/fragment_recorder_0".equals(tag)) {
            return new FragmentRecorderBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recorder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDS: {
          if ("layout/fragment_records_0".equals(tag)) {
            return new FragmentRecordsBindingImpl(mapper, view);
          }
          if ("layout-sw600dp-land/fragment_records_0".equals(tag)) {
            return new FragmentRecordsBindingSw600dpLandImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_records is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside the lookup, since every case either returns or throws.
    return null;
  }

  /**
   * Returns null for a null or empty array. For a known layout it only checks that the first view
   * has a tag. With no per-layout branch, every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds a fresh one-element list on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the variable name for a numeric id. Ids outside 0 to 5 give null, which is what
   * SparseArray.get returns for a missing key.
   */
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns 0 for a null or unknown tag. Several tags share one resource id; for example, both
   * card_view tags return R.layout.card_view.
   */
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Numeric variable id to name for six bindable variables, where id 0 maps to "_all". The private
   * constructor keeps the class static-only.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "playerViewModel");
      sKeys.put(3, "recordItem");
      sKeys.put(4, "recorderViewModel");
      sKeys.put(5, "viewModel");
    }

    private InnerBrLookup() {}
  }

  /**
   * Thirteen tag strings, one per layout variant, each mapped to one of seven resource ids. The
   * map is sized 13 to match.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);
    static {
      sKeys.put("layout/activity_drive_sign_in_0", R.layout.activity_drive_sign_in);
      sKeys.put("layout-sw600dp/card_view_0", R.layout.card_view);
      sKeys.put("layout/card_view_0", R.layout.card_view);
      sKeys.put("layout/drive_details_fragment_0", R.layout.drive_details_fragment);
      sKeys.put("layout/drive_login_fragment_0", R.layout.drive_login_fragment);
      sKeys.put("layout/fragment_player2_0", R.layout.fragment_player2);
      sKeys.put("layout-sw600dp-land/fragment_player2_0", R.layout.fragment_player2);
      sKeys.put("layout-land/fragment_player2_0", R.layout.fragment_player2);
      sKeys.put("layout-sw600dp-land/fragment_recorder_0", R.layout.fragment_recorder);
      sKeys.put("layout-land/fragment_recorder_0", R.layout.fragment_recorder);
      sKeys.put("layout/fragment_recorder_0", R.layout.fragment_recorder);
      sKeys.put("layout/fragment_records_0", R.layout.fragment_records);
      sKeys.put("layout-sw600dp-land/fragment_records_0", R.layout.fragment_records);
    }

    private InnerLayoutIdLookup() {}
  }
}
