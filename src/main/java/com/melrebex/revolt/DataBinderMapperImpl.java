/*
 * Maps the app's layout resources to their binding classes for the data binding library. A static
 * SparseIntArray turns each R.layout id into a small internal id from 1 to 40, and getDataBinder
 * switches on that id. It checks the root view's tag against the one string expected for that
 * layout before it builds the matching BindingImpl. getLayoutId goes the other way, from a tag
 * string to an R.layout id, through a HashMap that loads on first use, and convertBrIdToString
 * turns variable ids 0 to 2 into names. All tables are filled once in static initializers and only
 * read afterwards.
 */
package com.melrebex.revolt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.databinding.ActivityIndividualVideoBindingImpl;
import com.melrebex.revolt.databinding.ActivityMainBindingImpl;
import com.melrebex.revolt.databinding.ActivityOnboardingBindingImpl;
import com.melrebex.revolt.databinding.ActivitySplashScreenBindingImpl;
import com.melrebex.revolt.databinding.BottomSheetContextActionsBindingImpl;
import com.melrebex.revolt.databinding.BottomSheetSeriesFilmSeasonBindingImpl;
import com.melrebex.revolt.databinding.CustomDailogLayoutBindingImpl;
import com.melrebex.revolt.databinding.DidntFindLayoutBindingImpl;
import com.melrebex.revolt.databinding.FastChannelSchedulesBindingImpl;
import com.melrebex.revolt.databinding.FragmentAccountBindingImpl;
import com.melrebex.revolt.databinding.FragmentChangePasswordBindingImpl;
import com.melrebex.revolt.databinding.FragmentChangeUsernameBindingImpl;
import com.melrebex.revolt.databinding.FragmentDeleteAccountBindingImpl;
import com.melrebex.revolt.databinding.FragmentDevicesBindingImpl;
import com.melrebex.revolt.databinding.FragmentDiscoverBindingImpl;
import com.melrebex.revolt.databinding.FragmentEmailResentBindingImpl;
import com.melrebex.revolt.databinding.FragmentEmailValidationBindingImpl;
import com.melrebex.revolt.databinding.FragmentFastChannelActionBindingImpl;
import com.melrebex.revolt.databinding.FragmentForgetPasswordResetBindingImpl;
import com.melrebex.revolt.databinding.FragmentForgotPasswordBindingImpl;
import com.melrebex.revolt.databinding.FragmentHomeBindingImpl;
import com.melrebex.revolt.databinding.FragmentOnboardingSignUpVideoBindingImpl;
import com.melrebex.revolt.databinding.FragmentOnboardingVerificationBindingImpl;
import com.melrebex.revolt.databinding.FragmentPersonalizeBindingImpl;
import com.melrebex.revolt.databinding.FragmentSeriesFilmBindingImpl;
import com.melrebex.revolt.databinding.FragmentSignInBindingImpl;
import com.melrebex.revolt.databinding.FragmentSignInEnterCodeBindingImpl;
import com.melrebex.revolt.databinding.FragmentSignInWithCodeBindingImpl;
import com.melrebex.revolt.databinding.FragmentSignUpBindingImpl;
import com.melrebex.revolt.databinding.ListRowDiscoverBindingImpl;
import com.melrebex.revolt.databinding.ListRowEpisodesBindingImpl;
import com.melrebex.revolt.databinding.ListRowHomeHeaderBindingImpl;
import com.melrebex.revolt.databinding.ListRowHomeInnerMvpBindingImpl;
import com.melrebex.revolt.databinding.ListRowHomeInnerMvpPortraitBindingImpl;
import com.melrebex.revolt.databinding.ListRowHomeOuterBindingImpl;
import com.melrebex.revolt.databinding.ListRowIndividualVideoBindingImpl;
import com.melrebex.revolt.databinding.ListRowMyListBindingImpl;
import com.melrebex.revolt.databinding.ListRowPeopleAlsoWatchBindingImpl;
import com.melrebex.revolt.databinding.ListRowSettingBindingImpl;
import com.melrebex.revolt.databinding.UniversalAuthReminderBottomSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from its static lookup tables, so one instance can serve any number of calls.
 * Each of the 40 layouts appears in three places that must stay in step:
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 upward and never use 0. SparseIntArray.get returns 0 for a key
   * it does not hold, so 0 has to stay free to mean "layout not handled here". A new layout needs
   * the next free number, here 41.
   */
  private static final int LAYOUT_ACTIVITYINDIVIDUALVIDEO = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYONBOARDING = 3;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 4;

  private static final int LAYOUT_BOTTOMSHEETCONTEXTACTIONS = 5;

  private static final int LAYOUT_BOTTOMSHEETSERIESFILMSEASON = 6;

  private static final int LAYOUT_CUSTOMDAILOGLAYOUT = 7;

  private static final int LAYOUT_DIDNTFINDLAYOUT = 8;

  private static final int LAYOUT_FASTCHANNELSCHEDULES = 9;

  private static final int LAYOUT_FRAGMENTACCOUNT = 10;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 11;

  private static final int LAYOUT_FRAGMENTCHANGEUSERNAME = 12;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 13;

  private static final int LAYOUT_FRAGMENTDEVICES = 14;

  private static final int LAYOUT_FRAGMENTDISCOVER = 15;

  private static final int LAYOUT_FRAGMENTEMAILRESENT = 16;

  private static final int LAYOUT_FRAGMENTEMAILVALIDATION = 17;

  private static final int LAYOUT_FRAGMENTFASTCHANNELACTION = 18;

  private static final int LAYOUT_FRAGMENTFORGETPASSWORDRESET = 19;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 20;

  private static final int LAYOUT_FRAGMENTHOME = 21;

  private static final int LAYOUT_FRAGMENTONBOARDINGSIGNUPVIDEO = 22;

  private static final int LAYOUT_FRAGMENTONBOARDINGVERIFICATION = 23;

  private static final int LAYOUT_FRAGMENTPERSONALIZE = 24;

  private static final int LAYOUT_FRAGMENTSERIESFILM = 25;

  private static final int LAYOUT_FRAGMENTSIGNIN = 26;

  private static final int LAYOUT_FRAGMENTSIGNINENTERCODE = 27;

  private static final int LAYOUT_FRAGMENTSIGNINWITHCODE = 28;

  private static final int LAYOUT_FRAGMENTSIGNUP = 29;

  private static final int LAYOUT_LISTROWDISCOVER = 30;

  private static final int LAYOUT_LISTROWEPISODES = 31;

  private static final int LAYOUT_LISTROWHOMEHEADER = 32;

  private static final int LAYOUT_LISTROWHOMEINNERMVP = 33;

  private static final int LAYOUT_LISTROWHOMEINNERMVPPORTRAIT = 34;

  private static final int LAYOUT_LISTROWHOMEOUTER = 35;

  private static final int LAYOUT_LISTROWINDIVIDUALVIDEO = 36;

  private static final int LAYOUT_LISTROWMYLIST = 37;

  private static final int LAYOUT_LISTROWPEOPLEALSOWATCH = 38;

  private static final int LAYOUT_LISTROWSETTING = 39;

  /**
   * The highest internal id is 40, which matches the 40 entries put into INTERNAL_LAYOUT_ID_LOOKUP
   * and its initial capacity.
   */
  private static final int LAYOUT_UNIVERSALAUTHREMINDERBOTTOMSHEET = 40;

  /**
   * Keyed by R.layout resource id, valued by the LAYOUT_ constants above. A SparseIntArray avoids
   * boxing the int keys and values, and the capacity of 40 holds every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can read it. The
    // order of the puts does not matter, but a resource id put twice would keep only its last
    // value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_individual_video, LAYOUT_ACTIVITYINDIVIDUALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_context_actions, LAYOUT_BOTTOMSHEETCONTEXTACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_series_film_season, LAYOUT_BOTTOMSHEETSERIESFILMSEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dailog_layout, LAYOUT_CUSTOMDAILOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.didnt_find_layout, LAYOUT_DIDNTFINDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fast_channel_schedules, LAYOUT_FASTCHANNELSCHEDULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_username, LAYOUT_FRAGMENTCHANGEUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_devices, LAYOUT_FRAGMENTDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_resent, LAYOUT_FRAGMENTEMAILRESENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_validation, LAYOUT_FRAGMENTEMAILVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fast_channel_action, LAYOUT_FRAGMENTFASTCHANNELACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_password_reset, LAYOUT_FRAGMENTFORGETPASSWORDRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_sign_up_video, LAYOUT_FRAGMENTONBOARDINGSIGNUPVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_verification, LAYOUT_FRAGMENTONBOARDINGVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personalize, LAYOUT_FRAGMENTPERSONALIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series_film, LAYOUT_FRAGMENTSERIESFILM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in_enter_code, LAYOUT_FRAGMENTSIGNINENTERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in_with_code, LAYOUT_FRAGMENTSIGNINWITHCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_discover, LAYOUT_LISTROWDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_episodes, LAYOUT_LISTROWEPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_home_header, LAYOUT_LISTROWHOMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_home_inner_mvp, LAYOUT_LISTROWHOMEINNERMVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_home_inner_mvp_portrait, LAYOUT_LISTROWHOMEINNERMVPPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_home_outer, LAYOUT_LISTROWHOMEOUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_individual_video, LAYOUT_LISTROWINDIVIDUALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_my_list, LAYOUT_LISTROWMYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_people_also_watch, LAYOUT_LISTROWPEOPLEALSOWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_setting, LAYOUT_LISTROWSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.universal_auth_reminder_bottom_sheet, LAYOUT_UNIVERSALAUTHREMINDERBOTTOMSHEET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the caller's resource id into the dense internal id. For example,
    // R.layout.fragment_home gives 21, while an id from another module or library that is absent
    // here gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table go on to the tag check and the switch. Any other id skips
    // straight to the final return of null, with no exception and without reading the view's tag.
    if(localizedLayoutId > 0) {
      // The tag on the root view identifies which layout file the view was inflated from. The
      // switch compares this tag, not the view's type, before a binding is created.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched, so the method fails loudly
      // here instead of returning null, which would look like "no binding for this id".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: one exact string compare, then either a new BindingImpl
      // built from the component and view, or an exception. There is no default branch, and none
      // is needed because every id in the table has its case here.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINDIVIDUALVIDEO: {
          // The constant string sits on the left of equals, so a non-String tag simply fails the
          // match. The call itself cannot throw, since tag was already checked for null.
          if ("layout/activity_individual_video_0".equals(tag)) {
            return new ActivityIndividualVideoBindingImpl(component, view);
          }
          // Reached when the id is known but the tag belongs to something else. For example,
          // passing R.layout.activity_individual_video with a view tagged "layout/activity_main_0"
          // throws here, and the message echoes the tag it received.
          throw new IllegalArgumentException("The tag for activity_individual_video is invalid. Received: " + tag);
        }
        // The expected tag is "layout/" plus the resource name plus "_0". The same strings are
        // keys in InnerLayoutIdLookup, so renaming a layout means changing both places.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCONTEXTACTIONS: {
          if ("layout/bottom_sheet_context_actions_0".equals(tag)) {
            return new BottomSheetContextActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_context_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSERIESFILMSEASON: {
          if ("layout/bottom_sheet_series_film_season_0".equals(tag)) {
            return new BottomSheetSeriesFilmSeasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_series_film_season is invalid. Received: " + tag);
        }
        // The resource name is spelled custom_dailog_layout in the tag, in R.layout and in the
        // class name, and all three must match exactly for the lookup to succeed.
        case  LAYOUT_CUSTOMDAILOGLAYOUT: {
          if ("layout/custom_dailog_layout_0".equals(tag)) {
            return new CustomDailogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dailog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIDNTFINDLAYOUT: {
          if ("layout/didnt_find_layout_0".equals(tag)) {
            return new DidntFindLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for didnt_find_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FASTCHANNELSCHEDULES: {
          if ("layout/fast_channel_schedules_0".equals(tag)) {
            return new FastChannelSchedulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fast_channel_schedules is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEUSERNAME: {
          if ("layout/fragment_change_username_0".equals(tag)) {
            return new FragmentChangeUsernameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_username is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNT: {
          if ("layout/fragment_delete_account_0".equals(tag)) {
            return new FragmentDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICES: {
          if ("layout/fragment_devices_0".equals(tag)) {
            return new FragmentDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOVER: {
          if ("layout/fragment_discover_0".equals(tag)) {
            return new FragmentDiscoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILRESENT: {
          if ("layout/fragment_email_resent_0".equals(tag)) {
            return new FragmentEmailResentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_resent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILVALIDATION: {
          if ("layout/fragment_email_validation_0".equals(tag)) {
            return new FragmentEmailValidationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFASTCHANNELACTION: {
          if ("layout/fragment_fast_channel_action_0".equals(tag)) {
            return new FragmentFastChannelActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fast_channel_action is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGETPASSWORDRESET: {
          if ("layout/fragment_forget_password_reset_0".equals(tag)) {
            return new FragmentForgetPasswordResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forget_password_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        // The case for internal id 21. Like the other cases, it returns a fresh binding object on
        // each call rather than a cached one.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGSIGNUPVIDEO: {
          if ("layout/fragment_onboarding_sign_up_video_0".equals(tag)) {
            return new FragmentOnboardingSignUpVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_sign_up_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGVERIFICATION: {
          if ("layout/fragment_onboarding_verification_0".equals(tag)) {
            return new FragmentOnboardingVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALIZE: {
          if ("layout/fragment_personalize_0".equals(tag)) {
            return new FragmentPersonalizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personalize is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIESFILM: {
          if ("layout/fragment_series_film_0".equals(tag)) {
            return new FragmentSeriesFilmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_film is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNINENTERCODE: {
          if ("layout/fragment_sign_in_enter_code_0".equals(tag)) {
            return new FragmentSignInEnterCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in_enter_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNINWITHCODE: {
          if ("layout/fragment_sign_in_with_code_0".equals(tag)) {
            return new FragmentSignInWithCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in_with_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        // Cases 30 to 39 cover the list-row layouts. They are matched exactly like the screen
        // layouts, so a row view needs the same "layout/..._0" tag on its root.
        case  LAYOUT_LISTROWDISCOVER: {
          if ("layout/list_row_discover_0".equals(tag)) {
            return new ListRowDiscoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWEPISODES: {
          if ("layout/list_row_episodes_0".equals(tag)) {
            return new ListRowEpisodesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_episodes is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWHOMEHEADER: {
          if ("layout/list_row_home_header_0".equals(tag)) {
            return new ListRowHomeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_home_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWHOMEINNERMVP: {
          if ("layout/list_row_home_inner_mvp_0".equals(tag)) {
            return new ListRowHomeInnerMvpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_home_inner_mvp is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWHOMEINNERMVPPORTRAIT: {
          if ("layout/list_row_home_inner_mvp_portrait_0".equals(tag)) {
            return new ListRowHomeInnerMvpPortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_home_inner_mvp_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWHOMEOUTER: {
          if ("layout/list_row_home_outer_0".equals(tag)) {
            return new ListRowHomeOuterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_home_outer is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWINDIVIDUALVIDEO: {
          if ("layout/list_row_individual_video_0".equals(tag)) {
            return new ListRowIndividualVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_individual_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWMYLIST: {
          if ("layout/list_row_my_list_0".equals(tag)) {
            return new ListRowMyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_my_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWPEOPLEALSOWATCH: {
          if ("layout/list_row_people_also_watch_0".equals(tag)) {
            return new ListRowPeopleAlsoWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_people_also_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWSETTING: {
          if ("layout/list_row_setting_0".equals(tag)) {
            return new ListRowSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_setting is invalid. Received: " + tag);
        }
        // The last case, internal id 40. Adding a layout means adding a case after this one that
        // uses the new constant.
        case  LAYOUT_UNIVERSALAUTHREMINDERBOTTOMSHEET: {
          if ("layout/universal_auth_reminder_bottom_sheet_0".equals(tag)) {
            return new UniversalAuthReminderBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for universal_auth_reminder_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    // Returns null both for ids absent from INTERNAL_LAYOUT_ID_LOOKUP and for a known id whose
    // switch found no case. Callers must treat null as "not provided by this mapper".
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Handles a null or empty array before anything else, so the views[0] access below cannot fail
    // on a missing element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Resolves the id with the same table as the single-view overload, so the same ids count as
    // known.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout with an untagged first view throws
      // the same RuntimeException as the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw returns null, because no layout in this table has a
    // multi-view case. Even a known id with a tagged first view ends here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the value also used for any tag not in the map. This keeps the HashMap
    // lookup from ever seeing a null key.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup.sKeys for the first time triggers that nested class's static
    // initializer under the JVM's class-initialization rules, so the 40 string keys are built only
    // when this method is first called. For example, "layout/fragment_home_0" yields
    // R.layout.fragment_home.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key comes back as a null Integer. Unboxing it directly would throw
    // NullPointerException, so it is turned into 0 first, which is the same "not found" value as
    // for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The first call triggers InnerBrLookup's static initializer. SparseArray.get returns null for
    // an absent key, so 1 gives "item" while 3 or -1 gives null, and that null is passed back to
    // the caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below. A new list is built on every
    // call, so callers may change it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from androidx.databinding.library.baseAdapters, referred to by its fully
    // qualified name because it shares the simple name DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its HashMap of 40 strings is built only when getLayoutId first reads
   * sKeys, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag strings that the getDataBinder cases compare against, and valued by
     * R.layout ids. The initial capacity of 40 equals the number of entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Each key here must equal the string tested in the matching getDataBinder case. A tag found
      // here but checked differently there would map to a layout whose binding then rejects it.
      sKeys.put("layout/activity_individual_video_0", R.layout.activity_individual_video);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/bottom_sheet_context_actions_0", R.layout.bottom_sheet_context_actions);
      sKeys.put("layout/bottom_sheet_series_film_season_0", R.layout.bottom_sheet_series_film_season);
      sKeys.put("layout/custom_dailog_layout_0", R.layout.custom_dailog_layout);
      sKeys.put("layout/didnt_find_layout_0", R.layout.didnt_find_layout);
      sKeys.put("layout/fast_channel_schedules_0", R.layout.fast_channel_schedules);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_change_username_0", R.layout.fragment_change_username);
      sKeys.put("layout/fragment_delete_account_0", R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_devices_0", R.layout.fragment_devices);
      sKeys.put("layout/fragment_discover_0", R.layout.fragment_discover);
      sKeys.put("layout/fragment_email_resent_0", R.layout.fragment_email_resent);
      sKeys.put("layout/fragment_email_validation_0", R.layout.fragment_email_validation);
      sKeys.put("layout/fragment_fast_channel_action_0", R.layout.fragment_fast_channel_action);
      sKeys.put("layout/fragment_forget_password_reset_0", R.layout.fragment_forget_password_reset);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_onboarding_sign_up_video_0", R.layout.fragment_onboarding_sign_up_video);
      sKeys.put("layout/fragment_onboarding_verification_0", R.layout.fragment_onboarding_verification);
      sKeys.put("layout/fragment_personalize_0", R.layout.fragment_personalize);
      sKeys.put("layout/fragment_series_film_0", R.layout.fragment_series_film);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_in_enter_code_0", R.layout.fragment_sign_in_enter_code);
      sKeys.put("layout/fragment_sign_in_with_code_0", R.layout.fragment_sign_in_with_code);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/list_row_discover_0", R.layout.list_row_discover);
      sKeys.put("layout/list_row_episodes_0", R.layout.list_row_episodes);
      sKeys.put("layout/list_row_home_header_0", R.layout.list_row_home_header);
      sKeys.put("layout/list_row_home_inner_mvp_0", R.layout.list_row_home_inner_mvp);
      sKeys.put("layout/list_row_home_inner_mvp_portrait_0", R.layout.list_row_home_inner_mvp_portrait);
      sKeys.put("layout/list_row_home_outer_0", R.layout.list_row_home_outer);
      sKeys.put("layout/list_row_individual_video_0", R.layout.list_row_individual_video);
      sKeys.put("layout/list_row_my_list_0", R.layout.list_row_my_list);
      sKeys.put("layout/list_row_people_also_watch_0", R.layout.list_row_people_also_watch);
      sKeys.put("layout/list_row_setting_0", R.layout.list_row_setting);
      // The last of the 40 entries, which together cover the same layouts as
      // INTERNAL_LAYOUT_ID_LOOKUP, one each.
      sKeys.put("layout/universal_auth_reminder_bottom_sheet_0", R.layout.universal_auth_reminder_bottom_sheet);
    }
  }

  /**
   * Backs convertBrIdToString, mapping small variable ids to their names. It is a nested class so
   * the table loads only on that method's first call.
   */
  private static class InnerBrLookup {
    /**
     * An initial capacity of 3 holds the three entries below exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all". Ids 0 to 2 are the only ones with names, so any other id gives null
      // from convertBrIdToString.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      // Id 2 maps to "viewModel" and id 1, above, to "item". The ids are stored as int keys, so
      // their order of insertion does not matter.
      sKeys.put(2, "viewModel");
    }
  }
}
