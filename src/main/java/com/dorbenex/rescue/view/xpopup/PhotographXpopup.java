/*
 * Center popup that shows a titled example photo for one photo slot, or the photo already at
 * imageUrl, with a close icon and a confirm button. The constructor only stores the slot
 * selectors; onCreate binds the views and picks the title and image through nested switches: mode
 * first, then category, then for some categories subType. Confirm calls the PhotoCallback with an
 * empty string and dismisses, while close only dismisses. Any combination that no case matches
 * leaves the title and image as the layout defines them.
 */
package com.dorbenex.rescue.view.xpopup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.PhotoCallback;
import unnamed.StringUtils;

public class PhotographXpopup extends CenterPopupView {
    /**
     * Notified only by the confirm button, with an empty string; the close icon does not call it.
     */
    private PhotoCallback callback;
    private TextView titleText;
    private ImageView photoView;
    private ImageView closeButton;
    private RelativeLayout confirmButton;
    /**
     * URL of an existing photo; when non-empty it replaces the example image in most slots, but
     * mode 1 categories 8, 9, 10 and 11 ignore it.
     */
    private String imageUrl;
    /**
     * Photo slot within the mode, e.g. in mode 1: 1 full vehicle, 2 person with vehicle, 3 frame
     * number, 4 vehicle license, 5 to 7 slots whose meaning depends on subType, 8 and 9 front and
     * rear 45-degree angle, 10 scene, 11 work photo.
     */
    private int category;
    /**
     * Secondary selector read only for mode 1 categories 1, 5, 6 and 7 and for mode 2 category 1;
     * elsewhere it has no effect.
     */
    private int subType;
    /**
     * Top-level selector; only the values 1 and 2 set any title or image.
     */
    private int mode;

    public PhotographXpopup(@NonNull Context context,String imageUrl,int category,int subType,int mode, PhotoCallback callback) {
        super(context);
        this.callback = callback;
        this.category = category;
        this.imageUrl = imageUrl;
        this.subType = subType;
        this.mode = mode;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        photoView = findViewById(2131296534);
        titleText = findViewById(2131296844);
        confirmButton = findViewById(2131296826);
        // Confirm reports success with an empty string before dismissing, so the callback receives
        // no photo data from this popup.
        confirmButton.setOnClickListener(v -> {
            callback.onSuccess("");
            dismiss();
        });
        closeButton = findViewById(2131296536);
        closeButton.setOnClickListener(v -> {
            dismiss();
        });
        // Example trace: mode 1, category 5, subType 2 with an empty imageUrl sets the title
        // "before tyre change" and loads that slot's example drawable; the same call with a
        // non-empty imageUrl sets the same title, but the URL load then replaces the example.
        switch (mode){
            case 1:
                switch (category){
                    case 3:
                        titleText.setText("车架号");
                        // Categories 1 to 4 use an if/else, so exactly one of the URL or the
                        // example image is requested.
                        if (!StringUtils.isEmpty(imageUrl)){
                            Glide.with(this).load(imageUrl).into(photoView);
                        }else {
                            Glide.with(this).load(2131558419).into(photoView);
                        }
                        break;
                    case 1:
                        titleText.setText("全车照");
                        if (!StringUtils.isEmpty(imageUrl)){
                            Glide.with(this).load(imageUrl).into(photoView);
                        }else {
                            // For the full-vehicle slot, subType 10 selects the same example
                            // drawable id as category 10 ("scene photo"); any other subType
                            // selects a different one.
                            switch (subType) {
                                case 10:
                                    Glide.with(this).load(2131558432).into(photoView);
                                    break;
                                default:
                                    Glide.with(this).load(2131558474).into(photoView);
                            }
                        }
                        break;
                    case 2:
                        titleText.setText("人车合影");
                        if (!StringUtils.isEmpty(imageUrl)){
                            Glide.with(this).load(imageUrl).into(photoView);
                        }else {
                            Glide.with(this).load(2131558488).into(photoView);
                        }
                        break;
                    case 4:
                        titleText.setText("行驶证");
                        if (!StringUtils.isEmpty(imageUrl)){
                            Glide.with(this).load(imageUrl).into(photoView);
                        }else {
                            Glide.with(this).load(2131558520).into(photoView);
                        }
                        break;
                    // Categories 11, 10, 8 and 9 show their example image whatever imageUrl holds.
                    case 11:titleText.setText("作业照");
                        Glide.with(this).load(2131558431).into(photoView);
                        break;
                    case 10:
                        titleText.setText("现场照");
                        Glide.with(this).load(2131558432).into(photoView);
                        break;
                    case 5:
                        // Category 5 titles by subType: 0 or 1 loading onto the board, 2 before
                        // tyre change, 3 damage close-up 1, 4 jump-start in the same frame, 7 work
                        // order, and 5, 10 or any other value a work photo, each with its own
                        // example drawable.
                        switch (subType){
                            case 0:
                            case 1:
                                titleText.setText("上板照");
                                Glide.with(this).load(2131558492).into(photoView);
                                break;
                            case 2:
                                titleText.setText("换胎前照");
                                Glide.with(this).load(2131558447).into(photoView);
                                break;
                            case 3:
                                titleText.setText("局部车损特写1");
                                Glide.with(this).load(2131558459).into(photoView);
                                break;
                            case 4:
                                titleText.setText("搭电同框照");
                                Glide.with(this).load(2131558424).into(photoView);
                                break;
                            case 5:
                                titleText.setText("作业照");
                                Glide.with(this).load(2131558499).into(photoView);
                                break;
                            case 7:
                                titleText.setText("工单照");
                                Glide.with(this).load(2131558442).into(photoView);
                                break;
                            case 10:
                                titleText.setText("作业照");
                                Glide.with(this).load(2131558433).into(photoView);
                                break;
                            default:
                                titleText.setText("作业照");
                                Glide.with(this).load(2131558528).into(photoView);
                                break;
                        }
                        // Categories 5 to 7 load the example first and then, if a URL exists, load
                        // it into the same view; Glide clears the earlier request on that target,
                        // so the URL photo is what remains.
                        if (!StringUtils.isEmpty(imageUrl)){
                            Glide.with(this).load(imageUrl).into(photoView);
                        }
                        break;
                    case 6:
                        // Category 6 parallels category 5 with follow-up shots: 0 or 1
                        // vehicle-carrying photo, 2 after tyre change, 3 damage close-up 2, 4
                        // jump-start work, 7 work photo, otherwise completion photo.
                        switch (subType){
                            case 0:
                            case 1:
                                titleText.setText("背车照");
                                Glide.with(this).load(2131558407).into(photoView);
                                break;
                            case 2:
                                titleText.setText("换胎后照");
                                Glide.with(this).load(2131558448).into(photoView);
                                break;
                            case 3:
                                titleText.setText("局部车损特写2");
                                Glide.with(this).load(2131558460).into(photoView);
                                break;
                            case 4:
                                titleText.setText("搭电作业照");
                                Glide.with(this).load(2131558423).into(photoView);
                                break;
                            case 7:
                                titleText.setText("作业照");
                                Glide.with(this).load(2131558528).into(photoView);
                                break;
                            default:
                                titleText.setText("完成照");
                                Glide.with(this).load(2131558529).into(photoView);
                                break;
                        }
                        if (!StringUtils.isEmpty(imageUrl)){
                            Glide.with(this).load(imageUrl).into(photoView);
                        }
                        break;
                    case 7:
                        // Category 7: subType 4 dashboard, 7 completion, otherwise supplementary;
                        // the default reuses the drawable id of category 6's subType 0 and 1
                        // example.
                        switch (subType){
                            case 4:
                                titleText.setText("仪表盘照");
                                Glide.with(this).load(2131558521).into(photoView);
                                break;
                            case 7:
                                titleText.setText("完成照");
                                Glide.with(this).load(2131558529).into(photoView);
                                break;
                            default:
                                titleText.setText("补充照");
                                Glide.with(this).load(2131558407).into(photoView);
                        }
                        if (!StringUtils.isEmpty(imageUrl)){
                            Glide.with(this).load(imageUrl).into(photoView);
                        }
                        break;
                    case 8:
                        titleText.setText("前45度角");
                        Glide.with(this).load(2131558517).into(photoView);
                        break;
                    case 9:
                        titleText.setText("后45度角");
                        Glide.with(this).load(2131558518).into(photoView);
                        break;
                    default:break;
                }
                break;
            // Mode 2 has only two slots, 1 destination photo and 2 work order photo; any other
            // category leaves the title and image untouched.
            case 2:
                switch (category){
                    case 1:
                        titleText.setText("目的地照");
                        if (!StringUtils.isEmpty(imageUrl)){
                            Glide.with(this).load(imageUrl).into(photoView);
                        }else {
                            switch (subType){
                                // Only subTypes -1 and -2 select this destination example; every
                                // other value falls to the default drawable.
                                case -1:
                                case -2:
                                    Glide.with(this).load(2131558416).into(photoView);
                                    break;
                                default:
                                    Glide.with(this).load(2131558527).into(photoView);

                                    break;
                            }
                        }
                        break;
                    case 2:
                        titleText.setText("工单照");
                        if (!StringUtils.isEmpty(imageUrl)){
                            Glide.with(this).load(imageUrl).into(photoView);
                        }else {
                            Glide.with(this).load(2131558442).into(photoView);
                        }
                }
                break;
            default:break;
        }

    }
    /**
     * Layout resource the CenterPopupView base inflates for this popup.
     */
    @Override
    protected int getImplLayoutId() {
        return 2131493030;
    }
}
