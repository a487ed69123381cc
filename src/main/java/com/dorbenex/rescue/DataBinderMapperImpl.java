/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes for this
 * module's 36 layouts, under the androidx DataBinderMapper contract. A resource id is first turned
 * into a local number from 1 to 36 through a sparse table. That number picks a switch case, which
 * checks the root view's tag string before building the matching binding from the given component
 * and view. A second table maps the same tag strings back to resource ids, and a third turns
 * binding-variable ids into names. All tables are filled once in static initializers and are only
 * read afterwards.
 */
package com.dorbenex.rescue;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.databinding.ActivityAgentWebBindingImpl;
import com.dorbenex.rescue.databinding.ActivityAmountListBindingImpl;
import com.dorbenex.rescue.databinding.ActivityAuthenticationBindingImpl;
import com.dorbenex.rescue.databinding.ActivityAutographBindingImpl;
import com.dorbenex.rescue.databinding.ActivityBindPhoneBindingImpl;
import com.dorbenex.rescue.databinding.ActivityBindWxBindingImpl;
import com.dorbenex.rescue.databinding.ActivityCollectionBindingImpl;
import com.dorbenex.rescue.databinding.ActivityCompleteDetailsBindingImpl;
import com.dorbenex.rescue.databinding.ActivityCustomPhotoBindingImpl;
import com.dorbenex.rescue.databinding.ActivityDriverBindingImpl;
import com.dorbenex.rescue.databinding.ActivityFeedbackBindingImpl;
import com.dorbenex.rescue.databinding.ActivityLoginBindingImpl;
import com.dorbenex.rescue.databinding.ActivityMainBindingImpl;
import com.dorbenex.rescue.databinding.ActivityMeBindingImpl;
import com.dorbenex.rescue.databinding.ActivityMessengerBindingImpl;
import com.dorbenex.rescue.databinding.ActivityOfflinePhotoBindingImpl;
import com.dorbenex.rescue.databinding.ActivityOptimizationBindingImpl;
import com.dorbenex.rescue.databinding.ActivityOrderConductBindingImpl;
import com.dorbenex.rescue.databinding.ActivityOrderRecordBindingImpl;
import com.dorbenex.rescue.databinding.ActivityOrderWaitingBindingImpl;
import com.dorbenex.rescue.databinding.ActivityPerfectBindingImpl;
import com.dorbenex.rescue.databinding.ActivityPhotographBindingImpl;
import com.dorbenex.rescue.databinding.ActivityPhotographNextBindingImpl;
import com.dorbenex.rescue.databinding.ActivityRechargeBindingImpl;
import com.dorbenex.rescue.databinding.ActivitySettingBindingImpl;
import com.dorbenex.rescue.databinding.ActivityWithdrawalBindingImpl;
import com.dorbenex.rescue.databinding.ActivityWithdrawalRecordBindingImpl;
import com.dorbenex.rescue.databinding.EnterpriseFragmentBindingImpl;
import com.dorbenex.rescue.databinding.ItemAmountBindingImpl;
import com.dorbenex.rescue.databinding.ItemMessengerRecordBindingImpl;
import com.dorbenex.rescue.databinding.ItemOrderRecordBindingImpl;
import com.dorbenex.rescue.databinding.ItemOrderWaitingBindingImpl;
import com.dorbenex.rescue.databinding.ItemWithdrawalRecordBindingImpl;
import com.dorbenex.rescue.databinding.LifeVpFragmentBindingImpl;
import com.dorbenex.rescue.databinding.MainVpFragmentBindingImpl;
import com.dorbenex.rescue.databinding.PersonalFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is tracked in four places: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder switch, and a tag entry in
 * InnerLayoutIdLookup. Adding or removing a layout means changing all four together, or lookups
 * for it will fall through to null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1 and run in a row up to 36. They must stay above zero, because
   * getDataBinder reads 0 from the sparse table as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYAGENTWEB = 1;

  private static final int LAYOUT_ACTIVITYAMOUNTLIST = 2;

  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 3;

  private static final int LAYOUT_ACTIVITYAUTOGRAPH = 4;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 5;

  private static final int LAYOUT_ACTIVITYBINDWX = 6;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 7;

  private static final int LAYOUT_ACTIVITYCOMPLETEDETAILS = 8;

  private static final int LAYOUT_ACTIVITYCUSTOMPHOTO = 9;

  private static final int LAYOUT_ACTIVITYDRIVER = 10;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYME = 14;

  private static final int LAYOUT_ACTIVITYMESSENGER = 15;

  private static final int LAYOUT_ACTIVITYOFFLINEPHOTO = 16;

  private static final int LAYOUT_ACTIVITYOPTIMIZATION = 17;

  private static final int LAYOUT_ACTIVITYORDERCONDUCT = 18;

  private static final int LAYOUT_ACTIVITYORDERRECORD = 19;

  private static final int LAYOUT_ACTIVITYORDERWAITING = 20;

  private static final int LAYOUT_ACTIVITYPERFECT = 21;

  private static final int LAYOUT_ACTIVITYPHOTOGRAPH = 22;

  private static final int LAYOUT_ACTIVITYPHOTOGRAPHNEXT = 23;

  private static final int LAYOUT_ACTIVITYRECHARGE = 24;

  private static final int LAYOUT_ACTIVITYSETTING = 25;

  private static final int LAYOUT_ACTIVITYWITHDRAWAL = 26;

  private static final int LAYOUT_ACTIVITYWITHDRAWALRECORD = 27;

  private static final int LAYOUT_ENTERPRISEFRAGMENT = 28;

  private static final int LAYOUT_ITEMAMOUNT = 29;

  private static final int LAYOUT_ITEMMESSENGERRECORD = 30;

  private static final int LAYOUT_ITEMORDERRECORD = 31;

  private static final int LAYOUT_ITEMORDERWAITING = 32;

  private static final int LAYOUT_ITEMWITHDRAWALRECORD = 33;

  private static final int LAYOUT_LIFEVPFRAGMENT = 34;

  private static final int LAYOUT_MAINVPFRAGMENT = 35;

  /**
   * The highest local number, 36, equals the layout count and the initial capacities used for both
   * lookup tables below.
   */
  private static final int LAYOUT_PERSONALFRAGMENT = 36;

  /**
   * Keyed by the resource id from the R class, with the local number as the value. It is used
   * instead of switching on R.layout values directly, so that the switch in getDataBinder can use
   * these fixed constants as case labels.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // One entry per layout, in the same order as the constants. A duplicate resource id here would
    // silently overwrite an earlier entry, since SparseIntArray.put replaces an existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_agent_web, LAYOUT_ACTIVITYAGENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_amount_list, LAYOUT_ACTIVITYAMOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_autograph, LAYOUT_ACTIVITYAUTOGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_bind_wx, LAYOUT_ACTIVITYBINDWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_complete_details, LAYOUT_ACTIVITYCOMPLETEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_custom_photo, LAYOUT_ACTIVITYCUSTOMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_driver, LAYOUT_ACTIVITYDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_me, LAYOUT_ACTIVITYME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_messenger, LAYOUT_ACTIVITYMESSENGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_offline_photo, LAYOUT_ACTIVITYOFFLINEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_optimization, LAYOUT_ACTIVITYOPTIMIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_order_conduct, LAYOUT_ACTIVITYORDERCONDUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_order_record, LAYOUT_ACTIVITYORDERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_order_waiting, LAYOUT_ACTIVITYORDERWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_perfect, LAYOUT_ACTIVITYPERFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_photograph, LAYOUT_ACTIVITYPHOTOGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_photograph_next, LAYOUT_ACTIVITYPHOTOGRAPHNEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_withdrawal, LAYOUT_ACTIVITYWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.activity_withdrawal_record, LAYOUT_ACTIVITYWITHDRAWALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.enterprise_fragment, LAYOUT_ENTERPRISEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.item_amount, LAYOUT_ITEMAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.item_messenger_record, LAYOUT_ITEMMESSENGERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.item_order_record, LAYOUT_ITEMORDERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.item_order_waiting, LAYOUT_ITEMORDERWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.item_withdrawal_record, LAYOUT_ITEMWITHDRAWALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.life_vp_fragment, LAYOUT_LIFEVPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.main_vp_fragment, LAYOUT_MAINVPFRAGMENT);
    // After this block the table holds all 36 pairs. Nothing in this class writes to it again, so
    // later reads from any thread see this fixed content.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorbenex.rescue.R.layout.personal_fragment, LAYOUT_PERSONALFRAGMENT);
  }

  /**
   * Returns the mappers of other modules and libraries whose layouts this mapper does not cover. A
   * caller that merges mappers can then ask each of them in turn when this one returns null for a
   * layout id.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five mappers added below. A fresh list is built on
    // each call, so callers may keep or change it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // This mapper comes from the androidx base adapters package, and the next one comes from the
    // me.dorbenex.rescue package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.dorbenex.rescue.DataBinderMapperImpl());
    // These three belong to the bindingcollectionadapter2 library: its core package, plus its
    // recyclerview and viewpager2 packages.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view, using the shared tag check. It
   * returns null only when layoutId is not one of this module's layouts. For a known layout it
   * either returns a new binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. So a resource id from another module, or any
    // unknown int, yields 0 here and skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: passing R.layout.activity_login gives 12, which enters this branch and reaches the
    // LAYOUT_ACTIVITYLOGIN case. An id from a library layout gives 0 and falls to the final return
    // null.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in. Every case compares it with a string of the
      // form layout/<name>_0, so a root view without that tag cannot be bound.
      final Object tag = view.getTag();
      // A null tag is reported with a RuntimeException before the switch, rather than as the
      // IllegalArgumentException the cases throw for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 36 has a case, and each case ends in a return or a throw, so
      // no case falls through to the next one.
      switch(localizedLayoutId) {
        // Each case follows the same pattern: it calls equals on the string literal, so a tag that
        // is not a String simply fails the match instead of throwing ClassCastException. The tag's
        // toString output then appears in the error message.
        case  LAYOUT_ACTIVITYAGENTWEB: {
          if ("layout/activity_agent_web_0".equals(tag)) {
            return new ActivityAgentWebBindingImpl(component, view);
          }
          // A tag that belongs to a different layout also lands here. For example, a root tagged
          // layout/activity_me_0 passed with the activity_agent_web id fails, because the check is
          // tied to the layout id and not to whatever the tag names.
          throw new IllegalArgumentException("The tag for activity_agent_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAMOUNTLIST: {
          if ("layout/activity_amount_list_0".equals(tag)) {
            return new ActivityAmountListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_amount_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHENTICATION: {
          if ("layout/activity_authentication_0".equals(tag)) {
            return new ActivityAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOGRAPH: {
          if ("layout/activity_autograph_0".equals(tag)) {
            return new ActivityAutographBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_autograph is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDWX: {
          if ("layout/activity_bind_wx_0".equals(tag)) {
            return new ActivityBindWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTION: {
          if ("layout/activity_collection_0".equals(tag)) {
            return new ActivityCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETEDETAILS: {
          if ("layout/activity_complete_details_0".equals(tag)) {
            return new ActivityCompleteDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMPHOTO: {
          if ("layout/activity_custom_photo_0".equals(tag)) {
            return new ActivityCustomPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRIVER: {
          if ("layout/activity_driver_0".equals(tag)) {
            return new ActivityDriverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_driver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // The activity_main and activity_me layouts get separate cases and distinct tag strings.
        // Since the comparison is exact equality, the shorter name never matches the longer tag.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYME: {
          if ("layout/activity_me_0".equals(tag)) {
            return new ActivityMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSENGER: {
          if ("layout/activity_messenger_0".equals(tag)) {
            return new ActivityMessengerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_messenger is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFLINEPHOTO: {
          if ("layout/activity_offline_photo_0".equals(tag)) {
            return new ActivityOfflinePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPTIMIZATION: {
          if ("layout/activity_optimization_0".equals(tag)) {
            return new ActivityOptimizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_optimization is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERCONDUCT: {
          if ("layout/activity_order_conduct_0".equals(tag)) {
            return new ActivityOrderConductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_conduct is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERRECORD: {
          if ("layout/activity_order_record_0".equals(tag)) {
            return new ActivityOrderRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERWAITING: {
          if ("layout/activity_order_waiting_0".equals(tag)) {
            return new ActivityOrderWaitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_waiting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERFECT: {
          if ("layout/activity_perfect_0".equals(tag)) {
            return new ActivityPerfectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_perfect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOGRAPH: {
          if ("layout/activity_photograph_0".equals(tag)) {
            return new ActivityPhotographBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photograph is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOGRAPHNEXT: {
          if ("layout/activity_photograph_next_0".equals(tag)) {
            return new ActivityPhotographNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photograph_next is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGE: {
          if ("layout/activity_recharge_0".equals(tag)) {
            return new ActivityRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWAL: {
          if ("layout/activity_withdrawal_0".equals(tag)) {
            return new ActivityWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWALRECORD: {
          if ("layout/activity_withdrawal_record_0".equals(tag)) {
            return new ActivityWithdrawalRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal_record is invalid. Received: " + tag);
        }
        // From here on the cases cover layouts whose names end in fragment or begin with item.
        // They follow the same tag check as the activity layouts above.
        case  LAYOUT_ENTERPRISEFRAGMENT: {
          if ("layout/enterprise_fragment_0".equals(tag)) {
            return new EnterpriseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for enterprise_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAMOUNT: {
          if ("layout/item_amount_0".equals(tag)) {
            return new ItemAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSENGERRECORD: {
          if ("layout/item_messenger_record_0".equals(tag)) {
            return new ItemMessengerRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_messenger_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERRECORD: {
          if ("layout/item_order_record_0".equals(tag)) {
            return new ItemOrderRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERWAITING: {
          if ("layout/item_order_waiting_0".equals(tag)) {
            return new ItemOrderWaitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_waiting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWITHDRAWALRECORD: {
          if ("layout/item_withdrawal_record_0".equals(tag)) {
            return new ItemWithdrawalRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdrawal_record is invalid. Received: " + tag);
        }
        case  LAYOUT_LIFEVPFRAGMENT: {
          if ("layout/life_vp_fragment_0".equals(tag)) {
            return new LifeVpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for life_vp_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINVPFRAGMENT: {
          if ("layout/main_vp_fragment_0".equals(tag)) {
            return new MainVpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_vp_fragment is invalid. Received: " + tag);
        }
        // This is the last local number, 36. A new layout would need a new constant, a new table
        // entry and a new case added after this one.
        case  LAYOUT_PERSONALFRAGMENT: {
          if ("layout/personal_fragment_0".equals(tag)) {
            return new PersonalFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_fragment is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the lookup gave 0, meaning the layout is not one of this module's
    // layouts. Returning null rather than throwing leaves room for the other mappers listed in
    // collectDependencies.
    return null;
  }

  /**
   * This overload takes several root views. It checks the tag of the first root for known layouts,
   * but every path ends by returning null, because no case here builds a multi-root binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before views[0] is read, so the index below
    // cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup is the same as in the single-view overload. An unknown layoutId gives 0, so the
    // tag is never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. The other entries in the array are not read at
      // all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // For a known layout whose first root has no tag, this throws, even though a tagged root
        // would still lead to null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // This null is returned for unknown layouts and for tagged roots of known layouts alike.
    return null;
  }

  /**
   * This reverses the tag strings checked in getDataBinder. For example, layout/activity_login_0
   * gives the resource id of R.layout.activity_login, and 0 stands for "not known here".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, so HashMap.get is never called with a null key, a key that
    // could never have a value anyway.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer and fills its map. This
    // happens lazily, on first use, under the Java class initialization rules.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only when a value is found. A tag that is missing, or that uses a different
    // suffix such as _1, returns 0 rather than causing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its variable name. SparseArray.get returns null for an id
   * with no entry, and that null is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, 1 gives viewModel and 2 gives VpViewModel, while 3 or any negative id gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * This holder class keeps the variable-name table out of the outer class's static initializer.
   * It is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 is only a starting size. The table holds three entries, keyed 0 to 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is named _all. Its entry sits beside the two view-model variables, and all three are
      // filled in order from 0 up.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "VpViewModel");
    }
  }

  /**
   * This holder class maps each root tag string to its resource id, the inverse direction of
   * INTERNAL_LAYOUT_ID_LOOKUP combined with the tag checks in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 36 equals the entry count. HashMap still resizes on its own once its
     * load factor is passed, so this sets only the starting table size.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each key must match, character for character, the literal that the getDataBinder case for
      // the same layout compares against. Otherwise getLayoutId and getDataBinder would disagree
      // about a tag.
      sKeys.put("layout/activity_agent_web_0", com.dorbenex.rescue.R.layout.activity_agent_web);
      sKeys.put("layout/activity_amount_list_0", com.dorbenex.rescue.R.layout.activity_amount_list);
      sKeys.put("layout/activity_authentication_0", com.dorbenex.rescue.R.layout.activity_authentication);
      sKeys.put("layout/activity_autograph_0", com.dorbenex.rescue.R.layout.activity_autograph);
      sKeys.put("layout/activity_bind_phone_0", com.dorbenex.rescue.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_bind_wx_0", com.dorbenex.rescue.R.layout.activity_bind_wx);
      sKeys.put("layout/activity_collection_0", com.dorbenex.rescue.R.layout.activity_collection);
      sKeys.put("layout/activity_complete_details_0", com.dorbenex.rescue.R.layout.activity_complete_details);
      sKeys.put("layout/activity_custom_photo_0", com.dorbenex.rescue.R.layout.activity_custom_photo);
      sKeys.put("layout/activity_driver_0", com.dorbenex.rescue.R.layout.activity_driver);
      sKeys.put("layout/activity_feedback_0", com.dorbenex.rescue.R.layout.activity_feedback);
      sKeys.put("layout/activity_login_0", com.dorbenex.rescue.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.dorbenex.rescue.R.layout.activity_main);
      sKeys.put("layout/activity_me_0", com.dorbenex.rescue.R.layout.activity_me);
      sKeys.put("layout/activity_messenger_0", com.dorbenex.rescue.R.layout.activity_messenger);
      sKeys.put("layout/activity_offline_photo_0", com.dorbenex.rescue.R.layout.activity_offline_photo);
      sKeys.put("layout/activity_optimization_0", com.dorbenex.rescue.R.layout.activity_optimization);
      sKeys.put("layout/activity_order_conduct_0", com.dorbenex.rescue.R.layout.activity_order_conduct);
      sKeys.put("layout/activity_order_record_0", com.dorbenex.rescue.R.layout.activity_order_record);
      sKeys.put("layout/activity_order_waiting_0", com.dorbenex.rescue.R.layout.activity_order_waiting);
      sKeys.put("layout/activity_perfect_0", com.dorbenex.rescue.R.layout.activity_perfect);
      sKeys.put("layout/activity_photograph_0", com.dorbenex.rescue.R.layout.activity_photograph);
      sKeys.put("layout/activity_photograph_next_0", com.dorbenex.rescue.R.layout.activity_photograph_next);
      sKeys.put("layout/activity_recharge_0", com.dorbenex.rescue.R.layout.activity_recharge);
      sKeys.put("layout/activity_setting_0", com.dorbenex.rescue.R.layout.activity_setting);
      sKeys.put("layout/activity_withdrawal_0", com.dorbenex.rescue.R.layout.activity_withdrawal);
      sKeys.put("layout/activity_withdrawal_record_0", com.dorbenex.rescue.R.layout.activity_withdrawal_record);
      sKeys.put("layout/enterprise_fragment_0", com.dorbenex.rescue.R.layout.enterprise_fragment);
      sKeys.put("layout/item_amount_0", com.dorbenex.rescue.R.layout.item_amount);
      sKeys.put("layout/item_messenger_record_0", com.dorbenex.rescue.R.layout.item_messenger_record);
      sKeys.put("layout/item_order_record_0", com.dorbenex.rescue.R.layout.item_order_record);
      sKeys.put("layout/item_order_waiting_0", com.dorbenex.rescue.R.layout.item_order_waiting);
      sKeys.put("layout/item_withdrawal_record_0", com.dorbenex.rescue.R.layout.item_withdrawal_record);
      sKeys.put("layout/life_vp_fragment_0", com.dorbenex.rescue.R.layout.life_vp_fragment);
      sKeys.put("layout/main_vp_fragment_0", com.dorbenex.rescue.R.layout.main_vp_fragment);
      // This is the last of the 36 pairs, matching the LAYOUT_PERSONALFRAGMENT case. Any layout
      // added elsewhere in this class needs its tag added to this block as well.
      sKeys.put("layout/personal_fragment_0", com.dorbenex.rescue.R.layout.personal_fragment);
    }
  }
}
