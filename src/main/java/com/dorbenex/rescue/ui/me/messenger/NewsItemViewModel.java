/*
 * Wraps one `NewsListEntity` for a row of the notice list and handles taps on it. Only entries
 * whose type is 1 react to a tap: they open `AgentWebActivity`, passing the entry's link title and
 * link. The launch goes through the parent `MessengerViewModel`.
 */
package com.dorbenex.rescue.ui.me.messenger;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.NewsListEntity;
import com.dorbenex.rescue.ui.webview.AgentWebActivity;

import me.dorbenex.rescue.base.BaseItemViewModel;

import unnamed.BindingAction;
import unnamed.BindingCommand;

public class NewsItemViewModel extends BaseItemViewModel<MessengerViewModel> {

    /**
     * Set once in the constructor and read by the click command on each tap.
     */
    public ObservableField<NewsListEntity> news = new ObservableField<>();


    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Entries of any other type ignore the click.
            if (1 == news.get().getType()) {
                Bundle bundle = new Bundle();
                bundle.putString("title", news.get().getLinkTitle());
                bundle.putString("link", news.get().getLink());
                // The extras use the keys "title" and "link", which the web screen must read under
                // the same names.
                viewModel.startActivity(AgentWebActivity.class, bundle);
            }
        }
    });


    public NewsItemViewModel(@NonNull MessengerViewModel viewModel, NewsListEntity newsListEntity) {
        super(viewModel);
        news.set(newsListEntity);
    }
}
