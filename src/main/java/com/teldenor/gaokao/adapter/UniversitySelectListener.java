/*
 * Handles a choice in the add-to-list menu. Index 0, 1 or 2 appends the holder's university uid to
 * the profile's rush, stable or safe list, and the list is then written back through the matching
 * setter. Any other index leaves the lists unchanged. In every case the holder's admission rank is
 * bound again afterward.
 */
package com.teldenor.gaokao.adapter;

import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;

public final class UniversitySelectListener implements OnSelectListener {
    public final UniversityAdapter.UniversityViewHolder viewHolder;

    public UniversitySelectListener(UniversityAdapter.UniversityViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onSelect(int position, String text) {
        UniversityAdapter.UniversityViewHolder holder = viewHolder;

        ArrayList<Integer> uids;
        // The positions follow the menu order built in UniversityClickListener: rush, stable,
        // safe.
        switch (position) {
            case 0: {
                uids = holder.getUserProfile().getRushUniversitys();

                uids.add(holder.getUniversity().getUid());
                holder.getUserProfile().setRushUniversitys(uids);

                break;
            }
            case 1: {
                uids = holder.getUserProfile().getStableUniversitys();

                uids.add(holder.getUniversity().getUid());
                holder.getUserProfile().setStableUniversitys(uids);
                break;
            }
            case 2: {
                uids = holder.getUserProfile().getSafeUniversitys();

                uids.add(holder.getUniversity().getUid());
                holder.getUserProfile().setSafeUniversitys(uids);
                break;
            }
        }
        holder.bindAdmissionRank();
    }
}
