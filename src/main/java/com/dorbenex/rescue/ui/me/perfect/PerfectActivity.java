/*
 * Shows a form for a name, a license plate typed through a KingKeyboard, and twelve tappable
 * service-type tiles, all backed by PerfectViewModel. On start it asks the view model for saved
 * info. Any service-type codes that come back arrive as one comma-separated string and are marked
 * selected tile by tile. Each tile's selected state is held only in the visibility of its check
 * view: tap handlers toggle it and the submit handler reads it. When the view model's submit
 * command accepts the input, the activity turns the visible check marks into a code string and
 * hands it, with the name and plate fields, back to the view model to send.
 */
package com.dorbenex.rescue.ui.me.perfect;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityPerfectBinding;
import com.king.keyboard.KingKeyboard;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.StatusBarUtils;

public class PerfectActivity extends BaseActivity<ActivityPerfectBinding, PerfectViewModel> {

    /**
     * Created in initView. onResume and onDestroy call into it without a null check, so those
     * callbacks depend on initView having run first.
     */
    KingKeyboard kingKeyboard;

    @Override
    public void initData() {
        super.initData();
        // Only starts the fetch of saved info. Results reach the screen later, through
        // serviceTypeEvent and the view model's fields, not through this call.
        viewModel.infoBack();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.titleBar);

        binding.backButton.setOnClickListener(v -> finish());

        // The keyboard is shown inside keyboardContainer and attached to keyboardEdit. The int
        // passed to register is handed to KingKeyboard as the keyboard type for that field.
        kingKeyboard = new KingKeyboard(this, binding.keyboardContainer);
        kingKeyboard.register(binding.keyboardEdit, 1025);

        // Installed after the binding exists. The listeners toggle the same check views that
        // initType sets and that the submit handler reads.
        initOnClick();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The saved types arrive as one comma-separated string, for example "4,1". split turns
        // that into "4" and "1", and initType then marks tiles 4 and 1.
        viewModel.events.serviceTypeEvent.observe(this, new Observer<String>() {

            @Override
            public void onChanged(String s) {

                // An empty string splits into a single empty piece, which initType ignores like
                // any other unknown code.
                String[] arrS = s.split(",");
                for (String value : arrS) {
                    initType(value);
                }
            }
        });

        // Fires only after the view model's submit command has accepted the name and plate, so
        // this handler only gathers the service types.
        viewModel.events.submitEvent.observe(this, new Observer<Void>() {

            @Override
            public void onChanged(Void aVoid) {

                // Comma-separated codes of the selected service types
                StringBuilder builder = new StringBuilder();
                // Codes are appended in this fixed tile order, not the order they were loaded or
                // tapped. With tiles 10 and 2 checked the result is "2,10"; with 4 and 1 it is
                // "1,4". The length check before each append puts a comma only between codes,
                // never at the front.
                if(binding.typeCheck1.getVisibility() == View.VISIBLE) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("1");
                }
                if(binding.typeCheck4.getVisibility() == View.VISIBLE) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("4");
                }
                if(binding.typeCheck2.getVisibility() == View.VISIBLE) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("2");
                }
                if(binding.typeCheck9.getVisibility() == View.VISIBLE) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("9");
                }
                if(binding.typeCheck8.getVisibility() == View.VISIBLE) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("8");
                }
                if(binding.typeCheck10.getVisibility() == View.VISIBLE) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("10");
                }
                if(binding.typeCheck3.getVisibility() == View.VISIBLE) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("3");
                }
                // Negative codes keep their sign, so checking tiles -2 and 7 gives "-2,7".
                if(binding.typeCheckMinus2.getVisibility() == View.VISIBLE) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("-2");
                }
                if(binding.typeCheck7.getVisibility() == View.VISIBLE) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("7");
                }
                if(binding.typeCheck11.getVisibility() == View.VISIBLE) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("11");
                }
                if(binding.typeCheckMinus1.getVisibility() == View.VISIBLE) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("-1");
                }
                // If no tile is checked, the builder stays empty and an empty string is submitted
                // as the types.
                if(binding.typeCheck5.getVisibility() == View.VISIBLE) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("5");
                }

                // Name and plate are read from the view model's fields, the same values its submit
                // command has just validated.
                viewModel.infoSubmit(viewModel.name.get(), viewModel.licensePlate.get(), builder.toString());
            }
        });
    }

    /**
     * Marks one tile selected by its code: selected background, #1976D2 text and a visible check.
     * It only ever selects and never clears, so tiles selected earlier stay selected. A repeated
     * code just reapplies the same state, and a code that matches none of the twelve changes
     * nothing.
     */
    private void initType(String s) {
        if (s.equals("1")) {
            // The tap handlers' select branch uses the same background resource, color and
            // visibility. A loaded tile and a tapped tile therefore look alike and are counted
            // alike at submit.
            binding.typeLayout1.setBackgroundResource(2131230920);
            binding.typeText1.setTextColor(Color.parseColor("#1976D2"));
            binding.typeCheck1.setVisibility(View.VISIBLE);
        }
        if (s.equals("4")) {
            binding.typeLayout4.setBackgroundResource(2131230920);
            binding.typeText4.setTextColor(Color.parseColor("#1976D2"));
            binding.typeCheck4.setVisibility(View.VISIBLE);
        }
        if (s.equals("2")) {
            binding.typeLayout2.setBackgroundResource(2131230920);
            binding.typeText2.setTextColor(Color.parseColor("#1976D2"));
            binding.typeCheck2.setVisibility(View.VISIBLE);
        }
        if (s.equals("9")) {
            binding.typeLayout9.setBackgroundResource(2131230920);
            binding.typeText9.setTextColor(Color.parseColor("#1976D2"));
            binding.typeCheck9.setVisibility(View.VISIBLE);
        }
        if (s.equals("8")) {
            binding.typeLayout8.setBackgroundResource(2131230920);
            binding.typeText8.setTextColor(Color.parseColor("#1976D2"));
            binding.typeCheck8.setVisibility(View.VISIBLE);
        }
        if (s.equals("10")) {
            binding.typeLayout10.setBackgroundResource(2131230920);
            binding.typeText10.setTextColor(Color.parseColor("#1976D2"));
            binding.typeCheck10.setVisibility(View.VISIBLE);
        }
        if (s.equals("3")) {
            binding.typeLayout3.setBackgroundResource(2131230920);
            binding.typeText3.setTextColor(Color.parseColor("#1976D2"));
            binding.typeCheck3.setVisibility(View.VISIBLE);
        }
        // Codes are compared as exact strings, so "-2" matches here but " -2" with a leading space
        // does not.
        if (s.equals("-2")) {
            binding.typeLayoutMinus2.setBackgroundResource(2131230920);
            binding.typeTextMinus2.setTextColor(Color.parseColor("#1976D2"));
            binding.typeCheckMinus2.setVisibility(View.VISIBLE);
        }
        if (s.equals("7")) {
            binding.typeLayout7.setBackgroundResource(2131230920);
            binding.typeText7.setTextColor(Color.parseColor("#1976D2"));
            binding.typeCheck7.setVisibility(View.VISIBLE);
        }
        if (s.equals("11")) {
            binding.typeLayout11.setBackgroundResource(2131230920);
            binding.typeText11.setTextColor(Color.parseColor("#1976D2"));
            binding.typeCheck11.setVisibility(View.VISIBLE);
        }
        if (s.equals("-1")) {
            binding.typeLayoutMinus1.setBackgroundResource(2131230920);
            binding.typeTextMinus1.setTextColor(Color.parseColor("#1976D2"));
            binding.typeCheckMinus1.setVisibility(View.VISIBLE);
        }
        if (s.equals("5")) {
            binding.typeLayout5.setBackgroundResource(2131230920);
            binding.typeText5.setTextColor(Color.parseColor("#1976D2"));
            binding.typeCheck5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives each tile a toggle. If its check is visible, the tile gets the unselected background,
     * #050505 text and a GONE check; otherwise it takes the selected look. Because the check's
     * visibility is the state, the submit handler sees every tap without keeping a separate list.
     */
    private void initOnClick() {

        binding.typeLayout1.setOnClickListener(v -> {
            if (binding.typeCheck1.getVisibility() == View.VISIBLE) {
                binding.typeLayout1.setBackgroundResource(2131230854);
                binding.typeText1.setTextColor(Color.parseColor("#050505"));
                // The submit code tests only for VISIBLE, so GONE deselects the tile, and it also
                // takes the check out of the layout.
                binding.typeCheck1.setVisibility(View.GONE);
            } else {
                binding.typeLayout1.setBackgroundResource(2131230920);
                binding.typeText1.setTextColor(Color.parseColor("#1976D2"));
                binding.typeCheck1.setVisibility(View.VISIBLE);
            }
        });

        // Each listener touches only its own tile's three views, so tiles toggle independently and
        // any number can be selected at once.
        binding.typeLayout4.setOnClickListener(v -> {
            if (binding.typeCheck4.getVisibility() == View.VISIBLE) {
                binding.typeLayout4.setBackgroundResource(2131230854);
                binding.typeText4.setTextColor(Color.parseColor("#050505"));
                binding.typeCheck4.setVisibility(View.GONE);
            } else {
                binding.typeLayout4.setBackgroundResource(2131230920);
                binding.typeText4.setTextColor(Color.parseColor("#1976D2"));
                binding.typeCheck4.setVisibility(View.VISIBLE);
            }
        });

        binding.typeLayout2.setOnClickListener(v -> {
            if (binding.typeCheck2.getVisibility() == View.VISIBLE) {
                binding.typeLayout2.setBackgroundResource(2131230854);
                binding.typeText2.setTextColor(Color.parseColor("#050505"));
                binding.typeCheck2.setVisibility(View.GONE);
            } else {
                binding.typeLayout2.setBackgroundResource(2131230920);
                binding.typeText2.setTextColor(Color.parseColor("#1976D2"));
                binding.typeCheck2.setVisibility(View.VISIBLE);
            }
        });

        binding.typeLayout9.setOnClickListener(v -> {
            if (binding.typeCheck9.getVisibility() == View.VISIBLE) {
                binding.typeLayout9.setBackgroundResource(2131230854);
                binding.typeText9.setTextColor(Color.parseColor("#050505"));
                binding.typeCheck9.setVisibility(View.GONE);
            } else {
                binding.typeLayout9.setBackgroundResource(2131230920);
                binding.typeText9.setTextColor(Color.parseColor("#1976D2"));
                binding.typeCheck9.setVisibility(View.VISIBLE);
            }
        });

        binding.typeLayout8.setOnClickListener(v -> {
            if (binding.typeCheck8.getVisibility() == View.VISIBLE) {
                binding.typeLayout8.setBackgroundResource(2131230854);
                binding.typeText8.setTextColor(Color.parseColor("#050505"));
                binding.typeCheck8.setVisibility(View.GONE);
            } else {
                binding.typeLayout8.setBackgroundResource(2131230920);
                binding.typeText8.setTextColor(Color.parseColor("#1976D2"));
                binding.typeCheck8.setVisibility(View.VISIBLE);
            }
        });

        binding.typeLayout10.setOnClickListener(v -> {
            if (binding.typeCheck10.getVisibility() == View.VISIBLE) {
                binding.typeLayout10.setBackgroundResource(2131230854);
                binding.typeText10.setTextColor(Color.parseColor("#050505"));
                binding.typeCheck10.setVisibility(View.GONE);
            } else {
                binding.typeLayout10.setBackgroundResource(2131230920);
                binding.typeText10.setTextColor(Color.parseColor("#1976D2"));
                binding.typeCheck10.setVisibility(View.VISIBLE);
            }
        });

        binding.typeLayout3.setOnClickListener(v -> {
            if (binding.typeCheck3.getVisibility() == View.VISIBLE) {
                binding.typeLayout3.setBackgroundResource(2131230854);
                binding.typeText3.setTextColor(Color.parseColor("#050505"));
                binding.typeCheck3.setVisibility(View.GONE);
            } else {
                binding.typeLayout3.setBackgroundResource(2131230920);
                binding.typeText3.setTextColor(Color.parseColor("#1976D2"));
                binding.typeCheck3.setVisibility(View.VISIBLE);
            }
        });

        // Tile -2 uses the Minus2 views, and its code is the string "-2" both in initType and in
        // the submit builder.
        binding.typeLayoutMinus2.setOnClickListener(v -> {
            if (binding.typeCheckMinus2.getVisibility() == View.VISIBLE) {
                binding.typeLayoutMinus2.setBackgroundResource(2131230854);
                binding.typeTextMinus2.setTextColor(Color.parseColor("#050505"));
                binding.typeCheckMinus2.setVisibility(View.GONE);
            } else {
                binding.typeLayoutMinus2.setBackgroundResource(2131230920);
                binding.typeTextMinus2.setTextColor(Color.parseColor("#1976D2"));
                binding.typeCheckMinus2.setVisibility(View.VISIBLE);
            }
        });

        binding.typeLayout7.setOnClickListener(v -> {
            if (binding.typeCheck7.getVisibility() == View.VISIBLE) {
                binding.typeLayout7.setBackgroundResource(2131230854);
                binding.typeText7.setTextColor(Color.parseColor("#050505"));
                binding.typeCheck7.setVisibility(View.GONE);
            } else {
                binding.typeLayout7.setBackgroundResource(2131230920);
                binding.typeText7.setTextColor(Color.parseColor("#1976D2"));
                binding.typeCheck7.setVisibility(View.VISIBLE);
            }
        });

        binding.typeLayout11.setOnClickListener(v -> {
            if (binding.typeCheck11.getVisibility() == View.VISIBLE) {
                binding.typeLayout11.setBackgroundResource(2131230854);
                binding.typeText11.setTextColor(Color.parseColor("#050505"));
                binding.typeCheck11.setVisibility(View.GONE);
            } else {
                binding.typeLayout11.setBackgroundResource(2131230920);
                binding.typeText11.setTextColor(Color.parseColor("#1976D2"));
                binding.typeCheck11.setVisibility(View.VISIBLE);
            }
        });

        binding.typeLayoutMinus1.setOnClickListener(v -> {
            if (binding.typeCheckMinus1.getVisibility() == View.VISIBLE) {
                binding.typeLayoutMinus1.setBackgroundResource(2131230854);
                binding.typeTextMinus1.setTextColor(Color.parseColor("#050505"));
                binding.typeCheckMinus1.setVisibility(View.GONE);
            } else {
                binding.typeLayoutMinus1.setBackgroundResource(2131230920);
                binding.typeTextMinus1.setTextColor(Color.parseColor("#1976D2"));
                binding.typeCheckMinus1.setVisibility(View.VISIBLE);
            }
        });

        // Last toggle. The order of codes in the submitted string comes only from the submit
        // handler, not from the order in which these listeners are set.
        binding.typeLayout5.setOnClickListener(v -> {
            if (binding.typeCheck5.getVisibility() == View.VISIBLE) {
                binding.typeLayout5.setBackgroundResource(2131230854);
                binding.typeText5.setTextColor(Color.parseColor("#050505"));
                binding.typeCheck5.setVisibility(View.GONE);
            } else {
                binding.typeLayout5.setBackgroundResource(2131230920);
                binding.typeText5.setTextColor(Color.parseColor("#1976D2"));
                binding.typeCheck5.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the destroy callback to the keyboard after the activity's own teardown.
        kingKeyboard.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the keyboard each time the activity returns to the foreground.
        kingKeyboard.onResume();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return 2131492932;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public PerfectViewModel initViewModel() {

        // The app-wide factory builds the view model with its Application and AppRepository
        // arguments. ViewModelProviders scopes it to this activity, so the same instance survives
        // configuration changes.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(PerfectViewModel.class);
    }
}
