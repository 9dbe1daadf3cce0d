/*
 * Binds the saved-account list for switching users. An entry whose head_img is add stands for the
 * add-account tile. Entries with a doctor name show their avatar and the name in dark text.
 * Entries without one show the add-account label in grey. Only the current account shows its
 * marker.
 */
package com.example.doctorclient.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.UserListDto;
import com.example.doctorclient.util.Utilt;
import com.lgh.huanglib.util.config.GlideUtil;

import java.util.List;

/**
 * 切换账号
 */
public class SwitchUserAdapter extends BaseQuickAdapter<UserListDto, BaseViewHolder> {

    public SwitchUserAdapter(int layoutResId, List<UserListDto> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, UserListDto item) {

        // A null image falls back to the default icon and add picks the add icon. Any other value
        // goes through Utilt.getImageUrl, with the default icon as fallback.
        if (item.getHead_img() != null) {
            if (item.getHead_img().equals("add")) {
                helper.setImageResource(R.id.iv_item_user_list, R.drawable.ic_user_list_add);
            } else {
                GlideUtil.setImage(helper.itemView.getContext(), Utilt.getImageUrl(item.getHead_img()), (ImageView) helper.itemView.findViewById(R.id.iv_item_user_list), R.drawable.ic_default_icon);
            }
        } else {
            helper.setImageResource(R.id.iv_item_user_list, R.drawable.ic_default_icon);
        }
        if (item.getDoctor_name() != null) {
            helper.setText(R.id.tv_item_user_num, item.getDoctor_name());
            // The colours are ARGB ints with full alpha.
            helper.setTextColor(R.id.tv_item_user_num, 0xff111111);
        } else {
            helper.setText(R.id.tv_item_user_num, "添加账号");
            helper.setTextColor(R.id.tv_item_user_num, 0xffC8C8C8);
        }
        if (item.isCurrent()) {
            helper.setVisible(R.id.tv_item_user_isCurrent, true);
        } else {
            helper.setVisible(R.id.tv_item_user_isCurrent, false);
        }
    }
}
