/*
 * Shows one news entry's title, content and times, hides or shows a status divider and layout, and
 * wires a click command on the row. executeBindings reads viewModel.news, an
 * ObservableField<NewsListEntity>, and registers it as local field 0. Flag 0x1 marks a change in
 * that field, 0x2 a new model and 0x4 a full invalidation. Text and visibility follow the 0x7
 * mask, while the click command follows only 0x6.
 */
package com.dorbenex.rescue.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.entity.NewsListEntity;
import com.dorbenex.rescue.ui.me.messenger.NewsItemViewModel;

public class ItemMessengerRecordBindingImpl extends ItemMessengerRecordBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  @NonNull
  private final TextView title;

  @NonNull
  private final TextView content;

  @NonNull
  private final TextView times;

  @NonNull
  private final android.view.View statusDivider;

  @NonNull
  private final android.widget.LinearLayout statusLayout;

  private long mDirtyFlags;

  public ItemMessengerRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are six slots: the root layout, three text views, the divider and the status layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemMessengerRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    // All bits start set; invalidateAll narrows them to 0x4, which still covers both masks.
    mDirtyFlags = 0xffffffffffffffffL;
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title = (TextView) bindings[1];
    this.title.setTag(null);
    this.content = (TextView) bindings[2];
    this.content.setTag(null);
    this.times = (TextView) bindings[3];
    this.times.setTag(null);
    this.statusDivider = (android.view.View) bindings[4];
    this.statusDivider.setTag(null);
    this.statusLayout = (android.widget.LinearLayout) bindings[5];
    this.statusLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the news ObservableField registered during executeBindings.
        return onChangeViewModelEntity((ObservableField<NewsListEntity>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelEntity(ObservableField<NewsListEntity> ViewModelEntity,
      int fieldId) {
    // Only BR._all marks the news field dirty. Any other id returns false.
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      if (BR.viewModel == variableId) {
          setViewModel((NewsItemViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NewsItemViewModel ViewModel) {
    // The model is assigned before flag 0x2 is set, so the pass that follows sees it.
    this.viewModel = ViewModel;
    synchronized (this) {
        mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flags are taken and cleared under the lock, so a change during the pass sets bits for
      // the next pass.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    int viewModelEntityType = 0;
    com.dorbenex.rescue.entity.NewsListEntity viewModelEntityGet = null;
    java.lang.String viewModelEntityTitle = null;
    java.lang.String viewModelEntityTimes = null;
    com.dorbenex.rescue.ui.me.messenger.NewsItemViewModel viewModel = this.viewModel;
    // This boolean holds whether the news type equals 0, and it drives the visibility below.
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEntityTypeInt0Viewmodelentity = false;
    int statusVisibility = 0;
    unnamed.BindingCommand viewModelClickCommand = null;
    java.lang.String viewModelEntityContent = null;
    androidx.databinding.ObservableField<com.dorbenex.rescue.entity.NewsListEntity> viewModelEntity = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.news
          viewModelEntity = viewModel.news;
        }
        // Registering on each pass moves the listener to the current news field, or drops it when
        // the field is null.
        updateRegistration(0, viewModelEntity);


        if (viewModelEntity != null) {
          // read viewModel.news.get()
          viewModelEntityGet = viewModelEntity.get();
        }


        // If the entity is null, its type stays at the initial 0, so the status views are hidden.
        // For example, type 0 gives GONE and type 2 gives VISIBLE.
        if (viewModelEntityGet != null) {
          // read viewModel.news.get().type
          viewModelEntityType = viewModelEntityGet.getType();
          // read viewModel.news.get().title
          viewModelEntityTitle = viewModelEntityGet.getTitle();
          // read viewModel.news.get().times
          viewModelEntityTimes = viewModelEntityGet.getTimes();
          // read viewModel.news.get().content
          viewModelEntityContent = viewModelEntityGet.getContent();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.news.get().type) == 0
        androidxDatabindingViewDataBindingSafeUnboxViewModelEntityTypeInt0Viewmodelentity = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelEntityType)) == (0);
        if((dirtyFlags & 0x7L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelEntityTypeInt0Viewmodelentity) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.news.get().type) == 0 ? View.GONE : View.VISIBLE
        statusVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEntityTypeInt0Viewmodelentity) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

        // The click command is read only on a model change or a full invalidation, not on a
        // news-only change (0x1 & 0x6 is 0).
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
          // read viewModel.clickCommand
          viewModelClickCommand = viewModel.clickCommand;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // The command is null when no model is set.
      unnamed.BindingAdapters.onClickCommand(this.rootLayout, viewModelClickCommand, false);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelEntityTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelEntityContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.times, viewModelEntityTimes);
      // The divider and the status layout share one visibility value, so they always appear or
      // disappear together.
      this.statusDivider.setVisibility(statusVisibility);
      this.statusLayout.setVisibility(statusVisibility);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.news
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
