/*
 * A list page fragment that only supplies its layout and a fixed variable id to BaseFragment,
 * paired with LifeVpViewModel through the generic types; newInstance builds it without arguments,
 * so it reads no saved state or bundle.
 */
package com.dorbenex.rescue.ui.main.viewpager.life;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.databinding.LifeVpFragmentBinding;

import me.dorbenex.rescue.base.BaseFragment;

public class LifeVpFragment extends BaseFragment<LifeVpFragmentBinding, LifeVpViewModel> {
    public static LifeVpFragment newInstance() {
        return new LifeVpFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.life_vp_fragment;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
