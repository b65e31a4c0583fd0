package com.teldenor.gaokao.adapter;

import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;

public final class UniversitySelectListener implements OnSelectListener {
    public final UniversityAdapter.UniversityViewHolder viewHolder;

    public UniversitySelectListener(UniversityAdapter.UniversityViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onSelect(int i, String s) {
        UniversityAdapter.UniversityViewHolder holder = viewHolder;

        ArrayList<Integer> rushUniversitys;
        // The index follows the popup item order: 0 rush, 1 stable, 2 safe. Any other index
        // changes no list but still refreshes.
        switch (i) {
            case 0: {
                rushUniversitys = holder.getUserProfile().getRushUniversitys();

                // Duplicates are not filtered here. This menu is only shown for a university that
                // is in none of the three lists.
                rushUniversitys.add(Integer.valueOf(holder.getUniversity().getUid()));
                holder.getUserProfile().setRushUniversitys(rushUniversitys);

                break;
            }
            case 1: {
                rushUniversitys = holder.getUserProfile().getStableUniversitys();

                rushUniversitys.add(holder.getUniversity().getUid());
                holder.getUserProfile().setStableUniversitys(rushUniversitys);
                break;
            }
            case 2: {
                rushUniversitys = holder.getUserProfile().getSafeUniversitys();

                rushUniversitys.add(holder.getUniversity().getUid());
                holder.getUserProfile().setSafeUniversitys(rushUniversitys);
                break;
            }
        }
        holder.bindAdmissionRank();
    }
}
