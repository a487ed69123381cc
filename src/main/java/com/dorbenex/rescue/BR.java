package com.dorbenex.rescue;

/**
 * Binding property ids, as the data-binding compiler would generate them. They match the names in
 * DataBinderMapperImpl.InnerBrLookup; 0 (_all) is what an ObservableField reports on set().
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;

    public static final int VpViewModel = 2;
}
