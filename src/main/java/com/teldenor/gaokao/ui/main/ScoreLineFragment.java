/*
 * Shows a university's past admissions as two line charts, scores and ranks, for one subject genre
 * at a time. The university and profile come from the constructor, or from the arguments and the
 * application in onCreate when the page is rebuilt. onCreate seeds activeGenre from the profile,
 * onCreateView may replace it and builds the genre tabs, and updateChartData reads it to fill both
 * charts. activeGenre is the one piece of state that links the tabs to the charts.
 */
package com.teldenor.gaokao.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.teldenor.gaokao.R;
import com.teldenor.gaokao.databinding.FragmentScorelineBinding;
import com.teldenor.gaokao.room.line.ScoreLine;
import com.teldenor.gaokao.room.university.University;
import com.teldenor.gaokao.setting.UserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScoreLineFragment extends Fragment {
    private University university;
    private UserProfile userProfile;
    private FragmentScorelineBinding binding;
    /**
     * Key into university.getPastScores(). updateChartData reads it on every call, so a key with
     * no list gives only the no-data text.
     */
    public String activeGenre;

    public ScoreLineFragment(University university, UserProfile userProfile) {
        super();
        this.university = university;
        this.userProfile = userProfile;
    }

    // The fragment manager builds the page this way again after the screen is recreated; onCreate
    // then takes the university from the arguments and the app's profile.
    public ScoreLineFragment() {
        this(null, null);
    }

    public final String getActiveGenre() {
        return activeGenre;
    }

    public final void setActiveGenre(String activeGenre) {
        this.activeGenre = activeGenre;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null profile marks the no-argument rebuild path. The "university" argument must then
        // be present, because requireArguments throws when no arguments were set.
        if (userProfile == null) {
            university = (University) requireArguments().getSerializable("university");
            userProfile = ((UniversityApplication) requireActivity().getApplication()).getUserProfile();
        }
        // The profile's genre stays active only when the university has no past scores, because
        // onCreateView replaces it otherwise.
        setActiveGenre(userProfile.getGenre());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentScorelineBinding.inflate(getLayoutInflater());
        styleChart(binding.chartOrder);
        styleChart(binding.chartScore);

        // Takes the first key in the map's own iteration order, which need not be the first tab
        // after the sort below.
        if (!university.getPastScores().isEmpty()) {
            setActiveGenre(university.getPastScores().keySet().iterator().next());
        }
        // Tabs appear only for two or more genres. The isEmpty test is needed because a size of 0
        // also differs from 1; with zero or one genre the tab row is hidden.
        if (!university.getPastScores().isEmpty() && university.getPastScores().size() != 1) {
            binding.tabGenre.setVisibility(View.VISIBLE);
            binding.tabGenre.addOnTabSelectedListener(new ScoreLineTabListener(this));
            List<String> genres = new ArrayList<>(university.getPastScores().keySet());
            Collections.sort(genres);
            for (String s : genres) {
                // The tab's tag holds the raw genre key, while its text puts the profile's
                // province before it and a trend suffix after it.
                binding.tabGenre.addTab(
                        binding.tabGenre.newTab().setText(userProfile.getProvince() + s + "趋势").setTag(s));
            }
        } else {
            binding.tabGenre.setVisibility(View.GONE);
        }

        updateChartData();
        return binding.getRoot();
    }


    /**
     * Makes each chart a static display: no zoom, touch or drag, only a left axis with five dashed
     * grid labels, and the x labels on the bottom axis.
     */
    private void styleChart(LineChart mChart) {
        mChart.setNoDataText("没有数据");
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawBorders(false);
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);

        mChart.getAxisLeft().setEnabled(true);
        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        mChart.getAxisLeft().setDrawAxisLine(false);

        mChart.getAxisLeft().setGranularityEnabled(true);
        mChart.getAxisLeft().setDrawTopYLabelEntry(false);
        mChart.getAxisLeft().setLabelCount(5);
        mChart.getAxisLeft().setYOffset(0f);
        mChart.getAxisLeft().setXOffset(0f);
        mChart.getAxisLeft().enableGridDashedLine(1f, 2f, 2f);
        mChart.getAxisLeft().setGridColor(Color.argb(255, 210, 210, 210));
        mChart.getAxisLeft().setValueFormatter(new ChartValueFormatter());

        mChart.getAxisRight().setEnabled(false);

        mChart.getXAxis().setDrawAxisLine(true);
        mChart.getXAxis().setValueFormatter(new ChartValueFormatter());
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setLabelRotationAngle(-60F);
        mChart.getXAxis().setCenterAxisLabels(false);
        // Granularity 1 keeps x-axis labels at whole steps, so the year values are not labelled at
        // fractional positions such as 2016.5.
        mChart.getXAxis().setGranularity(1F);
        mChart.getXAxis().setLabelCount(6);
        mChart.getXAxis().setGranularityEnabled(true);
        mChart.getXAxis().setXOffset(0f);
        mChart.getXAxis().setYOffset(6f);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

    }

    // Called by ScoreLineTabListener when another genre tab is selected
    void updateChartData() {
        // The no-data texts are set before the empty check, so a genre with no list still gets a
        // message that names that genre.
        binding.chartScore.setNoDataText("没有" + getActiveGenre() + "的历年录取分数数据");
        binding.chartOrder.setNoDataText("没有" + getActiveGenre() + "的历年录取排位数据");

        List<ScoreLine> activeLines = university.getPastScores().get(getActiveGenre());
        // A missing or empty list ends here with only a redraw, before any data set is built.
        if (activeLines == null || activeLines.isEmpty()) {
            binding.chartScore.invalidate();
            binding.chartOrder.invalidate();
            return;
        }
        List<ILineDataSet> scoreDataSets = new ArrayList<>();
        List<Entry> lowScoreValues = new ArrayList<>();
        List<Entry> reqScoreValues = new ArrayList<>();
        List<Entry> orderValues = new ArrayList<>();
        // The x axis covers exactly these five years, so each of the three series gets five points
        // whatever years the data holds. Lines for any other year are never plotted.
        int[] years = {2016, 2017, 2018, 2019, 2020};
        List<ScoreLine> scoreLines = university.getPastScores().get(getActiveGenre());
        if (scoreLines != null) {
            for (int i = 0; i < years.length; i++) {
                List<ScoreLine> yearLines = new ArrayList<>();
                for (ScoreLine line : scoreLines) {
                    // Lines with a null year match no slot and are skipped.
                    Integer year = line.getYear();
                    if (year != null && year == years[i]) {
                        yearLines.add(line);
                    }
                }
                if (yearLines.size() > 0) {
                    // When several lines share a year, the one latest in the list wins. For
                    // example, two 2018 lines with low scores 540 and then 552 give the 2018 point
                    // 552.
                    ScoreLine last = yearLines.get(yearLines.size() - 1);
                    // A missing field becomes 0 rather than a gap, so a null low score in 2019
                    // plots the point (2019, 0).
                    if (last.getLow_score() != null) {
                        lowScoreValues.add(new Entry(years[i], last.getLow_score().floatValue()));
                    } else {
                        lowScoreValues.add(new Entry(years[i], 0f));
                    }
                    if (last.getReq_score() != null) {
                        reqScoreValues.add(new Entry(years[i], last.getReq_score().floatValue()));
                    } else {
                        reqScoreValues.add(new Entry(years[i], 0f));
                    }
                    if (last.getLow_order() != null) {
                        orderValues.add(new Entry(years[i], last.getLow_order().floatValue()));
                    } else {
                        orderValues.add(new Entry(years[i], 0f));
                    }
                } else {
                    // A year with no lines plots 0 in all three series, which keeps five points
                    // per series.
                    lowScoreValues.add(new Entry(years[i], 0f));
                    reqScoreValues.add(new Entry(years[i], 0f));
                    orderValues.add(new Entry(years[i], 0f));
                }
            }
        }

        LineDataSet set1;
        String label =
                userProfile.getProvince() + "地区" + getActiveGenre() + "历年最低分";
        // Lowest-score series, labelled with the province, the genre and a yearly-lowest suffix,
        // and filled with the fade_red drawable.
        set1 = new LineDataSet(lowScoreValues, label);
        set1.setLineWidth(2.0f);
        set1.setCircleRadius(6.0f);
        set1.setCircleHoleRadius(4.0f);
        set1.setCircleHoleColor(Color.WHITE);
        // getContext() is null when the fragment is not attached. Cyan then replaces the resource
        // colour, and the fill drawable below becomes null.
        set1.setColor(getContext() == null ? Color.CYAN : getContext().getColor(R.color.active_color));
        set1.setCircleColor(getContext() == null ? Color.CYAN : getContext().getColor(R.color.active_color));
        set1.setDrawCircleHole(true);
        set1.setDrawFilled(true);
        set1.setValueTextSize(10.0f);
        Context context = getContext();
        set1.setFillDrawable(context == null ? null : context.getDrawable(R.drawable.fade_red));
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setValueFormatter(new ChartValueFormatter());

        String reqLabel = userProfile.getProvince() + "地区" + getActiveGenre() + "历年省控线";
        // Provincial control-line series on the same score chart, in teal_200. It is filled but
        // gets no fill drawable of its own.
        LineDataSet reqScoreSet = new LineDataSet(reqScoreValues, reqLabel);
        reqScoreSet.setLineWidth(2.0f);
        reqScoreSet.setCircleRadius(6.0f);
        reqScoreSet.setCircleHoleRadius(4.0f);
        reqScoreSet.setCircleHoleColor(Color.WHITE);
        reqScoreSet.setColor(getContext() == null ? Color.CYAN : getContext().getColor(R.color.teal_200));
        reqScoreSet.setCircleColor(getContext() == null ? Color.CYAN : getContext().getColor(R.color.teal_200));
        reqScoreSet.setDrawCircleHole(true);
        reqScoreSet.setDrawFilled(true);
        reqScoreSet.setValueTextSize(10.0f);
        reqScoreSet.setValueFormatter(new ChartValueFormatter());
        reqScoreSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        // Both score series share one LineData, so chartScore draws the lowest score and the
        // control line against one y axis.
        scoreDataSets.add(set1); // add the data sets
        scoreDataSets.add(reqScoreSet); // add the data sets
        LineData scoreData = new LineData(scoreDataSets);
        binding.chartScore.setData(scoreData);
        binding.chartScore.invalidate();

        // The lowest rank goes alone on chartOrder, apart from the score series, and is left
        // unfilled.
        LineDataSet set2 = new LineDataSet(
                orderValues, userProfile.getProvince() + "地区" + getActiveGenre() + "历年最低排位"
        );

        set2.setLineWidth(2.0f);
        set2.setCircleRadius(6.0f);
        set2.setCircleHoleRadius(4.0f);
        set2.setCircleHoleColor(Color.WHITE);
        set2.setColor(getContext() == null ? Color.CYAN : getContext().getColor(R.color.active_color));
        set2.setCircleColor(getContext() == null ? Color.CYAN : getContext().getColor(R.color.active_color));
        set2.setDrawCircleHole(true);
        set2.setDrawFilled(false);
        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set2.setValueTextSize(10.0f);
        set2.setValueFormatter(new ChartValueFormatter());

        LineData orderData = new LineData(set2);

        binding.chartOrder.setData(orderData);
        binding.chartOrder.invalidate();
    }
}
