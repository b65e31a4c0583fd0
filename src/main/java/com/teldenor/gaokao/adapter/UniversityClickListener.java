/*
 * When a university row is clicked, this picks a popup menu by checking which list in the user
 * profile already holds that university's uid, then shows the menu anchored to the clicked view.
 * Rush is checked first, then stable, then safe, so a uid held in several lists gets only the
 * first matching menu. Each of those three menus offers move up, remove and move down, and passes
 * the chosen index and label to the matching static handler on the adapter. A university in no
 * list gets a menu for adding it to one of the three, handled by UniversitySelectListener.
 */
package com.teldenor.gaokao.adapter;

import android.view.View;

import com.teldenor.gaokao.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public final class UniversityClickListener implements View.OnClickListener {
    public final UniversityAdapter.UniversityViewHolder viewHolder;

    public final UniversityAdapter adapter;

    public UniversityClickListener(UniversityAdapter.UniversityViewHolder viewHolder, UniversityAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Copies the fields into locals, which the menu lambdas below then capture.
        UniversityAdapter.UniversityViewHolder holder = viewHolder;
        UniversityAdapter adapter = this.adapter;

        BasePopupView popup;
        if (holder.getUserProfile().isRushUniversity(holder.getUniversity().getUid())) {
            //已经是冲击学校
            popup = new XPopup.Builder(holder.getBinding().getRoot().getContext())
                    .atView(view)
                    .asAttachList(new String[]{"冲击升一", "取消冲击", "冲击降一"},
                            new int[]{R.drawable.btn_up, R.drawable.btn_close, R.drawable.btn_down},
                            (i, s) -> UniversityAdapter.handleRushAction(adapter, holder, i, s), 0, 0, 0);
        } else if (holder.getUserProfile().isStableUniversity(holder.getUniversity().getUid())) {
            //稳妥
            popup = new XPopup.Builder(holder.getBinding().getRoot().getContext())
                    .atView(view)
                    .asAttachList(new String[]{"稳妥升一", "取消稳妥", "稳妥降一"},
                            new int[]{R.drawable.btn_up, R.drawable.btn_close, R.drawable.btn_down},
                            (i, s) -> UniversityAdapter.handleStableAction(adapter, holder, i, s), 0, 0, 0);

        } else if (holder.getUserProfile().isSafeUniversity(holder.getUniversity().getUid())) {
            //保险
            popup = new XPopup.Builder(holder.getBinding().getRoot().getContext())
                    .atView(view)
                    .asAttachList(new String[]{"保险升一", "取消保险", "保险降一"},
                            new int[]{R.drawable.btn_up, R.drawable.btn_close, R.drawable.btn_down},
                            (i, s) -> UniversityAdapter.handleSafeAction(adapter, holder, i, s), 0, 0, 0);
        } else {
            //非收藏学校
            popup = new XPopup.Builder(holder.getBinding().getRoot().getContext())
                    .atView(view)
                    .asAttachList(new String[]{"加入冲击", "加入稳妥", "加入保险"},
                            new int[]{R.drawable.btn_rush, R.drawable.btn_stable, R.drawable.btn_safe},
                            new UniversitySelectListener(holder), 0, 0, 0);
        }
        // Every branch above assigns popup, so it is set here, and nothing is shown until this
        // call.
        popup.show();
    }
}
