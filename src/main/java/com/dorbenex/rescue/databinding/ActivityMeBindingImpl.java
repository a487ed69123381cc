/*
 * Keeps the views of the me screen in step with a MeViewModel. Ten clickable containers get
 * BindingCommand handlers, five TextViews and one ImageView show string fields, and six boolean
 * fields show or hide groups of icons and rows. setViewModel and the field listeners only record
 * changes as bits in mDirtyFlags and request a rebind. executeBindings later copies and clears
 * those bits under the object lock, re-reads only the fields whose bits are set, moves the field
 * listeners onto the current observables, and writes only to the views those bits cover. The
 * constructor calls invalidateAll, so the first pass binds every view.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.me.MeViewModel;

import unnamed.BindingCommand;
import unnamed.ImageBindingAdapters;
import unnamed.BindingAdapters;

/**
 * Binds 34 view slots, 0 to 33, to MeViewModel. Twelve observable fields use listener ids 0 to 11,
 * and bit n of mDirtyFlags marks field n. Bit 12 (0x1000) marks the view model itself and bit 13
 * (0x2000) means rebind everything. Local names and comments keep the layout's expression names,
 * which stand for these MeViewModel fields: allAmount = totalMoney, allOrder = totalOrder,
 * realname = realName, isWallet = isTixianTypeOne, allWallet = tixianMoney, isAllWallet =
 * hasTixian, isdriver = isDriverRegistered, isCarAuthentication = hasInfo and isAuthentication =
 * isCompanyRegistered.
 */
public class ActivityMeBindingImpl extends ActivityMeBinding {

    /**
     * This is null because the layout nests no other binding layouts, so mapBindings has no
     * include table to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots, for the views that mapBindings finds by id instead of by
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids go in slots 32 and 33, after the tagged views in slots 0 to 31. The
        // constructor passes these two slots on as titleBar and headerImage.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_divider, 32);
        sViewsWithIds.put(R.id.header_image, 33);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Each mboundViewN holds the view that mapBindings put in slot N. The number names the slot,
     * not the declaration order, so two views of the same type are not interchangeable.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView22;
    @NonNull
    private final android.widget.ImageView mboundView23;
    @NonNull
    private final android.widget.ImageView mboundView24;
    @NonNull
    private final android.widget.ImageView mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    /**
     * Slots 29, 30 and 31 are plain Views, and their only binding is their visibility.
     */
    @NonNull
    private final android.view.View mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView30;
    @NonNull
    private final android.view.View mboundView31;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks root once and returns an array of 34 entries. Tagged views land at their
     * tag index, and the two views mapped by id land at 32 and 33.
     */
    public ActivityMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root LinearLayout and goes to the superclass together with slots 33 and 32.
     * The 12 tells the base class how many field listeners to hold, one for each id from 0 to 11
     * used in onFieldChange.
     */
    private ActivityMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[33]
            , (android.view.View) bindings[32]
            );
        // Each setTag(null) removes the binding tag that mapBindings used to find the view, which
        // leaves the view's tag free after construction.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.ImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.view.View) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.view.View) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // The root's tag is cleared too, and then setRootTag stores this binding on root, which is
        // how DataBindingUtil.getBinding finds it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a full rebind pending, so the views are filled even if setViewModel is never
        // called. With a null view model, that pass writes null text, null commands and the
        // false-branch visibility of each boolean, for example mboundView27 GONE and mboundView31
        // INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing. 0x2000 falls inside every mask tested in executeBindings, so
        // this one bit is enough to rewrite every view, and older bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Called after the lock is released; it queues a binding pass instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that invalidateAll
            // replaces in the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, the same id that setViewModel passes to notifyPropertyChanged.
        // Any other id returns false, so a caller setting variables generically can tell that the
        // variable belongs to another layout.
        if (1 == variableId) {
            setViewModel((com.dorbenex.rescue.ui.me.MeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbenex.rescue.ui.me.MeViewModel ViewModel) {
        // There is no equality check, so setting the same instance again still marks the
        // view-model bit and forces every field to be re-read.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 lies inside every mask in executeBindings. A new view model therefore
            // rebinds all ten commands and re-registers all twelve field listeners on the new
            // instance's observables.
            mDirtyFlags |= 0x1000L;
        }
        // The binding is itself observable, so observers of the binding are told that variable 1
        // changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings. Each case casts
        // object to the field type registered under that id, so when a field is added, its id, its
        // type and its dirty bit must change together.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAllAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCompanyName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAllOrder((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRealname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsWallet((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelWxImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelAllWallet((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsProtect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsAllWallet((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelIsdriver((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelIsCarAuthentication((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelIsAuthentication((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // An unknown id reports no change and causes no rebind.
        return false;
    }
    private boolean onChangeViewModelAllAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelAllAmount, int fieldId) {
        // ObservableField signals a new value with BR._all. Any other property id returns false,
        // and only a true result makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Only the bit is set here, and the new value is read later in
                    // executeBindings, so several set calls before that pass cost a single update.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * companyName, bit 0x2, feeds only mboundView4, and the same bit gates both its read and that
     * setText.
     */
    private boolean onChangeViewModelCompanyName(androidx.databinding.ObservableField<java.lang.String> ViewModelCompanyName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * totalOrder, bit 0x4, feeds only mboundView8.
     */
    private boolean onChangeViewModelAllOrder(androidx.databinding.ObservableField<java.lang.String> ViewModelAllOrder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * realName, bit 0x8, feeds only mboundView3.
     */
    private boolean onChangeViewModelRealname(androidx.databinding.ObservableField<java.lang.String> ViewModelRealname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * isTixianTypeOne marks bit 0x10. The visibility values for mboundView27 and mboundView31 are
     * worked out from it only during executeBindings.
     */
    private boolean onChangeViewModelIsWallet(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsWallet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * wxImg, bit 0x20, feeds the image shown in mboundView2.
     */
    private boolean onChangeViewModelWxImg(androidx.databinding.ObservableField<java.lang.String> ViewModelWxImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * tixianMoney, bit 0x40, feeds mboundView6.
     */
    private boolean onChangeViewModelAllWallet(androidx.databinding.ObservableField<java.lang.String> ViewModelAllWallet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * isProtect, bit 0x80, drives only the visibility of mboundView29.
     */
    private boolean onChangeViewModelIsProtect(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsProtect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * hasTixian, bit 0x100, drives mboundView26, mboundView30 and mboundView5.
     */
    private boolean onChangeViewModelIsAllWallet(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsAllWallet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * isDriverRegistered, bit 0x200, drives slots 17 to 20.
     */
    private boolean onChangeViewModelIsdriver(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsdriver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * hasInfo, bit 0x400, drives slots 12 to 15.
     */
    private boolean onChangeViewModelIsCarAuthentication(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCarAuthentication, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * isCompanyRegistered, bit 0x800, drives slots 22 to 25. It is the last per-field bit, just
     * below the view-model bit 0x1000.
     */
    private boolean onChangeViewModelIsAuthentication(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsAuthentication, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A field change that lands during this
        // pass then sets a fresh bit and schedules another pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every field below comes from the same
        // instance.
        MeViewModel viewModel = this.viewModel;
        // These locals start as null and stay null when the view model is null or their block is
        // skipped. A skipped value is never written, because each write uses the same mask as its
        // read.
        BindingCommand viewModelMessengerClick = null;
        BindingCommand viewModelPerfectClick = null;
        BindingCommand viewModelDriverClick = null;
        BindingCommand viewModelAuthenticationClick = null;
        BindingCommand viewModelWithdrawalClick = null;
        BindingCommand viewModelRechargeClick = null;
        BindingCommand viewModelSettingClick = null;
        BindingCommand viewModelWithdrawalRecordClick = null;
        BindingCommand viewModelOrderRecordClick = null;
        BindingCommand viewModelAmountListClick = null;
        String viewModelAllAmountGet = null;
        String viewModelCompanyNameGet = null;
        String viewModelAllOrderGet = null;
        String viewModelRealnameGet = null;
        String viewModelWxImgGet = null;
        String viewModelAllWalletGet = null;
        // The visibility locals start at 0, which equals View.VISIBLE, but each one is applied
        // only under the mask that also computes it.
        int viewModelIsWalletViewVISIBLEViewGONE = 0;
        int viewModelIsWalletViewGONEViewINVISIBLE = 0;
        int viewModelIsProtectViewGONEViewVISIBLE = 0;
        int viewModelIsAllWalletViewVISIBLEViewGONE = 0;
        int viewModelIsAllWalletViewGONEViewINVISIBLE = 0;
        int viewModelIsdriverViewVISIBLEViewGONE = 0;
        int viewModelIsdriverViewGONEViewVISIBLE = 0;
        int viewModelIsCarAuthenticationViewVISIBLEViewGONE = 0;
        int viewModelIsCarAuthenticationViewGONEViewVISIBLE = 0;
        int viewModelIsAuthenticationViewVISIBLEViewGONE = 0;
        int viewModelIsAuthenticationViewGONEViewVISIBLE = 0;

        // 0x3fff spans bits 0 to 13. If none of them is set, nothing is read here, and no view is
        // touched below, because every write mask is a subset of this one.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // Commands are plain fields that are read directly and never passed to
            // updateRegistration. Replacing one on a live view model therefore reaches the views
            // only after setViewModel or invalidateAll. With a null view model, all ten stay null,
            // and null is passed to each adapter call.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                viewModelAuthenticationClick = viewModel.authenticationClick;
                viewModelOrderRecordClick = viewModel.orderRecordClick;
                viewModelDriverClick = viewModel.driverClick;
                viewModelAmountListClick = viewModel.amountListClick;
                viewModelRechargeClick = viewModel.rechargeClick;
                viewModelWithdrawalRecordClick = viewModel.withdrawalRecordClick;
                viewModelPerfectClick = viewModel.perfectClick;
                viewModelAuthenticationClick = viewModel.authenticationClick;
                viewModelMessengerClick = viewModel.messengerClick;
                viewModelSettingClick = viewModel.settingClick;
                viewModelWithdrawalClick = viewModel.withdrawalClick;
            }

            // Mask 0x3001 is the totalMoney bit 0x1 plus the view-model bit 0x1000 and the
            // rebind-all bit 0x2000. Each later block uses 0x3000 plus its own field bit.
            if ((dirtyFlags & 0x3001L) != 0) {
                ObservableField<String> viewModelAllAmount = null;
                if (viewModel != null) {
                    viewModelAllAmount = viewModel.totalMoney;
                }
                // Called even when the observable is null. updateRegistration moves listener 0 off
                // the old observable onto the current one, or just removes it, so set calls on a
                // replaced field no longer reach this binding.
                updateRegistration(0, viewModelAllAmount);
                if (viewModelAllAmount != null) {
                    // If the view model or the field is null, the text stays null and setText
                    // receives null.
                    viewModelAllAmountGet = viewModelAllAmount.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableField<String> viewModelCompanyName = null;
                if (viewModel != null) {
                    viewModelCompanyName = viewModel.companyName;
                }
                updateRegistration(1, viewModelCompanyName);
                if (viewModelCompanyName != null) {
                    viewModelCompanyNameGet = viewModelCompanyName.get();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableField<String> viewModelAllOrder = null;
                if (viewModel != null) {
                    viewModelAllOrder = viewModel.totalOrder;
                }
                updateRegistration(2, viewModelAllOrder);
                if (viewModelAllOrder != null) {
                    viewModelAllOrderGet = viewModelAllOrder.get();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableField<String> viewModelRealname = null;
                if (viewModel != null) {
                    viewModelRealname = viewModel.realName;
                }
                updateRegistration(3, viewModelRealname);
                if (viewModelRealname != null) {
                    viewModelRealnameGet = viewModelRealname.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                ObservableField<Boolean> viewModelIsWallet = null;
                if (viewModel != null) {
                    viewModelIsWallet = viewModel.isTixianTypeOne;
                }
                updateRegistration(4, viewModelIsWallet);
                // safeUnbox maps a null Boolean to false, whether it comes from an empty field, a
                // null field or a null view model.
                boolean viewModelIsWalletGet = ViewDataBinding.safeUnbox(viewModelIsWallet != null ? viewModelIsWallet.get() : null);
                // mark the branch taken by the conditional expressions below
                if (viewModelIsWalletGet) {
                    dirtyFlags |= 0x2000000L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x1000000L | 0x40000000L;
                }
                // True gives mboundView31 GONE and mboundView27 VISIBLE. False gives INVISIBLE and
                // GONE, so slot 31 keeps its layout space while row 27 collapses.
                viewModelIsWalletViewGONEViewINVISIBLE = viewModelIsWalletGet ? View.GONE : View.INVISIBLE;
                viewModelIsWalletViewVISIBLEViewGONE = viewModelIsWalletGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableField<String> viewModelWxImg = null;
                if (viewModel != null) {
                    viewModelWxImg = viewModel.wxImg;
                }
                updateRegistration(5, viewModelWxImg);
                if (viewModelWxImg != null) {
                    viewModelWxImgGet = viewModelWxImg.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableField<String> viewModelAllWallet = null;
                if (viewModel != null) {
                    viewModelAllWallet = viewModel.tixianMoney;
                }
                updateRegistration(6, viewModelAllWallet);
                if (viewModelAllWallet != null) {
                    viewModelAllWalletGet = viewModelAllWallet.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableField<Boolean> viewModelIsProtect = null;
                if (viewModel != null) {
                    viewModelIsProtect = viewModel.isProtect;
                }
                updateRegistration(7, viewModelIsProtect);
                boolean viewModelIsProtectGet = ViewDataBinding.safeUnbox(viewModelIsProtect != null ? viewModelIsProtect.get() : null);
                if (viewModelIsProtectGet) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
                // The flag is inverted: true hides mboundView29 with GONE, while false or null
                // shows it.
                viewModelIsProtectViewGONEViewVISIBLE = viewModelIsProtectGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField<Boolean> viewModelIsAllWallet = null;
                if (viewModel != null) {
                    viewModelIsAllWallet = viewModel.hasTixian;
                }
                updateRegistration(8, viewModelIsAllWallet);
                boolean viewModelIsAllWalletGet = ViewDataBinding.safeUnbox(viewModelIsAllWallet != null ? viewModelIsAllWallet.get() : null);
                if (viewModelIsAllWalletGet) {
                    dirtyFlags |= 0x8000000L | 0x800000000L;
                } else {
                    dirtyFlags |= 0x4000000L | 0x400000000L;
                }
                // True shows mboundView26 and mboundView5 and removes mboundView30. False removes
                // both rows and leaves mboundView30 INVISIBLE, still holding its space.
                viewModelIsAllWalletViewVISIBLEViewGONE = viewModelIsAllWalletGet ? View.VISIBLE : View.GONE;
                viewModelIsAllWalletViewGONEViewINVISIBLE = viewModelIsAllWalletGet ? View.GONE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                ObservableField<Boolean> viewModelIsdriver = null;
                if (viewModel != null) {
                    viewModelIsdriver = viewModel.isDriverRegistered;
                }
                updateRegistration(9, viewModelIsdriver);
                boolean viewModelIsdriverGet = ViewDataBinding.safeUnbox(viewModelIsdriver != null ? viewModelIsdriver.get() : null);
                if (viewModelIsdriverGet) {
                    dirtyFlags |= 0x20000L | 0x200000L;
                } else {
                    dirtyFlags |= 0x10000L | 0x100000L;
                }
                // Chooses between two pairs of icons. True shows slots 17 and 18 and removes 19
                // and 20, and false does the reverse, so one pair is shown and the other is
                // removed.
                viewModelIsdriverViewVISIBLEViewGONE = viewModelIsdriverGet ? View.VISIBLE : View.GONE;
                viewModelIsdriverViewGONEViewVISIBLE = viewModelIsdriverGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                ObservableField<Boolean> viewModelIsCarAuthentication = null;
                if (viewModel != null) {
                    viewModelIsCarAuthentication = viewModel.hasInfo;
                }
                updateRegistration(10, viewModelIsCarAuthentication);
                boolean viewModelIsCarAuthenticationGet = ViewDataBinding.safeUnbox(viewModelIsCarAuthentication != null ? viewModelIsCarAuthentication.get() : null);
                if (viewModelIsCarAuthenticationGet) {
                    dirtyFlags |= 0x20000000L | 0x200000000L;
                } else {
                    dirtyFlags |= 0x10000000L | 0x100000000L;
                }
                // The same two-pair switch for hasInfo: true shows slots 12 and 13, and false
                // shows 14 and 15.
                viewModelIsCarAuthenticationViewGONEViewVISIBLE = viewModelIsCarAuthenticationGet ? View.GONE : View.VISIBLE;
                viewModelIsCarAuthenticationViewVISIBLEViewGONE = viewModelIsCarAuthenticationGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                ObservableField<Boolean> viewModelIsAuthentication = null;
                if (viewModel != null) {
                    viewModelIsAuthentication = viewModel.isCompanyRegistered;
                }
                updateRegistration(11, viewModelIsAuthentication);
                boolean viewModelIsAuthenticationGet = ViewDataBinding.safeUnbox(viewModelIsAuthentication != null ? viewModelIsAuthentication.get() : null);
                if (viewModelIsAuthenticationGet) {
                    dirtyFlags |= 0x80000L | 0x800000L;
                } else {
                    dirtyFlags |= 0x40000L | 0x400000L;
                }
                // The same switch for isCompanyRegistered: true shows slots 22 and 23, and false
                // shows 24 and 25.
                viewModelIsAuthenticationViewVISIBLEViewGONE = viewModelIsAuthenticationGet ? View.VISIBLE : View.GONE;
                viewModelIsAuthenticationViewGONEViewVISIBLE = viewModelIsAuthenticationGet ? View.GONE : View.VISIBLE;
            }
        }

        // Click commands are rebound only when the view model changes or a full rebind is due.
        // mboundView26, mboundView27 and mboundView5 also take their visibility from booleans
        // below, so a row can be hidden while it still holds a command.
        if ((dirtyFlags & 0x3000L) != 0) {
            BindingAdapters.onClickCommand(this.mboundView1, viewModelMessengerClick, false);
            BindingAdapters.onClickCommand(this.mboundView11, viewModelPerfectClick, false);
            BindingAdapters.onClickCommand(this.mboundView16, viewModelDriverClick, false);
            BindingAdapters.onClickCommand(this.mboundView21, viewModelAuthenticationClick, false);
            BindingAdapters.onClickCommand(this.mboundView26, viewModelWithdrawalClick, false);
            BindingAdapters.onClickCommand(this.mboundView27, viewModelRechargeClick, false);
            BindingAdapters.onClickCommand(this.mboundView28, viewModelSettingClick, false);
            BindingAdapters.onClickCommand(this.mboundView5, viewModelWithdrawalRecordClick, false);
            BindingAdapters.onClickCommand(this.mboundView7, viewModelOrderRecordClick, false);
            BindingAdapters.onClickCommand(this.mboundView9, viewModelAmountListClick, false);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // Uses the same 0x3001 mask as the read, so this text is rewritten only when
            // totalMoney or the whole view model changed.
            TextViewBindingAdapter.setText(this.mboundView10, viewModelAllAmountGet);
        }
        // Writes are ordered by view slot, not by field. Each one sets a single property of a
        // single view and depends on a single field bit, so their order has no effect.
        if ((dirtyFlags & 0x3400L) != 0) {
            this.mboundView12.setVisibility(viewModelIsCarAuthenticationViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(viewModelIsCarAuthenticationViewVISIBLEViewGONE);
            this.mboundView14.setVisibility(viewModelIsCarAuthenticationViewGONEViewVISIBLE);
            this.mboundView15.setVisibility(viewModelIsCarAuthenticationViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.mboundView17.setVisibility(viewModelIsdriverViewVISIBLEViewGONE);
            this.mboundView18.setVisibility(viewModelIsdriverViewVISIBLEViewGONE);
            this.mboundView19.setVisibility(viewModelIsdriverViewGONEViewVISIBLE);
            this.mboundView20.setVisibility(viewModelIsdriverViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // Passes the wxImg string, which is null when the field or view model is null, and 0
            // to setImageUri.
            ImageBindingAdapters.setImageUri(this.mboundView2, viewModelWxImgGet, 0);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            this.mboundView22.setVisibility(viewModelIsAuthenticationViewVISIBLEViewGONE);
            this.mboundView23.setVisibility(viewModelIsAuthenticationViewVISIBLEViewGONE);
            this.mboundView24.setVisibility(viewModelIsAuthenticationViewGONEViewVISIBLE);
            this.mboundView25.setVisibility(viewModelIsAuthenticationViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.mboundView26.setVisibility(viewModelIsAllWalletViewVISIBLEViewGONE);
            this.mboundView30.setVisibility(viewModelIsAllWalletViewGONEViewINVISIBLE);
            this.mboundView5.setVisibility(viewModelIsAllWalletViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.mboundView27.setVisibility(viewModelIsWalletViewVISIBLEViewGONE);
            this.mboundView31.setVisibility(viewModelIsWalletViewGONEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.mboundView29.setVisibility(viewModelIsProtectViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // realName goes into slot 3. companyName, tixianMoney and totalOrder follow into slots
            // 4, 6 and 8, each under its own mask.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelRealnameGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelCompanyNameGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelAllWalletGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelAllOrderGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
