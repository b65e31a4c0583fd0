/*
 * Lets the user edit the exam profile (province, genre, total score, rank) held by
 * UniversityApplication, and charts score distributions fetched from GaoKaoRepository. Province
 * and genre are picked from bottom-list popups, and either change leads to updateRankChart(true).
 * That method stores the fetched RankRoot array in ranks and re-estimates the rank from the stored
 * score. A typed score goes through scoreChanged and then fetchOrder, which reads ranks, so an
 * estimate is only possible after a getRank callback has filled that array. Two flags record what
 * was edited, and onBackPressed turns them into a result code for the caller.
 */
package com.teldenor.gaokao.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.teldenor.gaokao.R
import com.teldenor.gaokao.databinding.ActivitySettingsBinding
import com.teldenor.gaokao.room.base.GaoKaoRepository
import com.teldenor.gaokao.room.rank.RankRoot
import com.teldenor.gaokao.ui.main.UniversityApplication
import com.lxj.xpopup.XPopup
import java.util.Calendar
import java.util.NoSuchElementException
import kotlinx.coroutines.launch

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding
    private lateinit var repository:GaoKaoRepository
    private lateinit var userProfile: UserProfile
    /**
     * Set by province or genre edits and never cleared while the activity lives; on back it takes
     * priority over scoreChanged.
     */
    private var condictionChanged = false
    private var scoreChanged = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        repository = (application as UniversityApplication).repository
        // userProfile is the application's own instance, so every assignment below changes the
        // profile the rest of the app reads, not a copy.
        userProfile = (application as UniversityApplication).userProfile


        setContentView(binding.root)
        setupChart(binding.chart1)
        setupChart(binding.chart2)
        // Drawn without fetchOrder, so opening the screen keeps the stored rank rather than
        // recomputing it.
        updateRankChart()

        binding.province.text = userProfile.province
        binding.genre.text = userProfile.genre
        binding.score.text =userProfile.score.toString()
        binding.order.text = userProfile.order.toString()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "完善您的高考信息"

        binding.provinceContainer.setOnClickListener {
            showPopupProvince(it)
        }
        binding.genreContainer.setOnClickListener {
            showPopupGenre(it)
        }
        binding.scoreContainer.setOnClickListener {
            // The input popup is prefilled with the current score; the confirmed text is parsed
            // and validated in scoreChanged.
            XPopup.Builder(this).asInputConfirm("输入总分",userProfile.score.toString()){
                scoreChanged(it)
            }.show()
        }
        binding.orderContainer.setOnClickListener {
            XPopup.Builder(this).asInputConfirm("输入排位",userProfile.order.toString()){
                orderChanged(it)
            }.show()
        }


    }

    private fun orderChanged(it: String) {
        try{
            // A non-numeric entry throws here, before the profile or the label is touched, so a
            // bad input leaves both unchanged.
            userProfile.order = it.toInt()
            binding.order.text = it
            // Set by a rank edit here and by a score whose rank fetchOrder estimated; it drives
            // result code 1 on back.
            scoreChanged = true
        }catch (e:Exception){
            XPopup.Builder(this).asConfirm("高考快查","你的输入格式不正确，请检查!"){
            }.show()
        }
    }

    private fun provinceChanged(it: String) {
        userProfile.province = it
        binding.province.text = it
        // The genre is chosen automatically only for a province with exactly one; otherwise the
        // charts and the rank follow the new province with the genre as it is.
        repository.getGenre(it).let {
            if(it.size == 1){
                genreChanged(it.single())
            }else{
                updateRankChart(true)
            }
        }
        condictionChanged = true
    }

    private fun genreChanged(it: String) {
        userProfile.genre = it
        binding.genre.text = it
        updateRankChart(true)
        condictionChanged = true
    }

    private fun scoreChanged(it: String) {
        // NumberFormatException comes from toInt; NoSuchElementException comes from single() in
        // fetchOrder when no table row has this score.
        try {
            fetchOrder(it.toInt())
        }catch (e:NumberFormatException){
            XPopup.Builder(this).asConfirm("高考快查","你的输入格式不正确，请检查!"){
            }.show()
        }catch (e:NoSuchElementException){
            XPopup.Builder(this).asConfirm("高考快查","你输入的分数不再一分一段范围，请检查!"){
            }.show()
        }
    }

    private fun fetchOrder(score: Int) {
        // An estimate needs exactly one RankRoot. With an empty array (no callback yet, or no
        // data) or with several years, the score is only displayed, and userProfile keeps its old
        // score and order.
        ranks.size.let {
            if(it != 1){
                binding.score.text = score.toString()
                XPopup.Builder(this).asConfirm("高考快查","暂无当前科目的一分一段信息，请核实分数和排位信息"){
                }.show()
                return
            }
        }
        ranks.single().items.filter {
            it.score == score
        }.single().let {
            // Estimated rank: the cumulative count plus half of the students at this score
            val order = it.sum!! + it.num!!/2
            userProfile.score = score
            userProfile.order = order
            scoreChanged = true
            binding.order.text = order.toString()
            binding.score.text = score.toString()
        }
    }

    /**
     * Stays empty until the first getRank callback, so a score entered before then lands in the
     * single-RankRoot check's dialog branch.
     */
    private var ranks:Array<RankRoot> = emptyArray()
    private fun updateRankChart(fetchOrder:Boolean = false) {
        // Only used in the no-data text; the charts themselves show whatever years getRank
        // returns.
        val year = Calendar.getInstance().get(Calendar.YEAR)

        // Both charts are cleared and hidden before the request, so a selection with fewer years
        // of data does not leave an earlier chart on screen.
        binding.chart1.data = null
        binding.chart1.noDataText = "没有${year}年${userProfile.province}地区${userProfile.genre}的一分一段数据"
        binding.chart1.visibility = View.GONE
        binding.chart2.visibility = View.GONE
        binding.chart1.invalidate()

        binding.chart2.data = null
        binding.chart2.invalidate()
        binding.text1.text= ""
        binding.text2.text= ""

        repository.getRank(userProfile.province,userProfile.genre) {
            this.ranks = it
            if(fetchOrder){
                // Re-runs the lookup with the stored score against the new tables; it runs before
                // the charts are drawn, so its dialogs can appear over an empty screen.
                scoreChanged(userProfile.score.toString())
            }
            var count = 0
            it.forEach {
                // A new list for each RankRoot, so each chart holds exactly one line.
                val sets  = mutableListOf<ILineDataSet>()
                val entries = mutableListOf<Entry>()
                // Rows missing a score or a count are left off the chart, while the caption total
                // below counts a null num as 0.
                it.items.filter {
                    it.num!=null && it.score!=null
                }.forEach {
                    entries.add(Entry(it.score!!.toFloat(),it.num!!.toFloat()))
                }
                val name = "${it.year}"+"年度" +userProfile.province+"地区" +it.genre+"一分一段图"
                var set = LineDataSet(entries,name)
                set.apply {
                    lineWidth = 1f
                    circleRadius = 1f
                    setDrawFilled(true)
                    // Only indexes 0 and 1 get a fill drawable, which matches the two charts that
                    // are filled.
                    when(count){
                        0->{
                            fillDrawable = getDrawable(R.drawable.fade_red)
                        }
                        1->{
                            fillDrawable = getDrawable(R.drawable.fade_brown)
                        }
                    }
                }
                sets.add(set)
                // Only the first two years are shown, one per chart
                when(count){
                    0->{
                        binding.chart1.data = LineData(sets)
                        binding.chart1.visibility = View.VISIBLE
                        binding.chart1.invalidate()
                        binding.text1.text = "*${it.year}年" + userProfile.province + "地区 "+ it.genre+"一分一段示意图,横向代表分数段，竖向表示该分数段的人数，该科目有分数记录的考生人数为：${it.items.sumOf { it.num ?: 0 }}"
                    }
                    1->{
                        binding.chart2.data = LineData(sets)
                        binding.chart2.visibility = View.VISIBLE
                        binding.chart2.invalidate()
                        binding.text2.text = "*${it.year}年" + userProfile.province + "地区 "+ it.genre+"一分一段示意图,横向代表分数段，竖向表示该分数段的人数，该科目有分数记录的考生人数为：${it.items.sumOf { it.num ?: 0 }}"
                    }
                }

                count++
            }

        }
    }

    private fun setupChart(chart: LineChart) {
        // Starts invisible; updateRankChart switches it to GONE or VISIBLE depending on whether
        // its year has data.
        chart.visibility = View.INVISIBLE
        chart.noDataText = "没有${userProfile.province}地区的一分一段数据"
        chart.setDrawGridBackground(false)
        chart.description.isEnabled = false
        chart.setDrawBorders(false)
        chart.setScaleEnabled(false)

        chart.setExtraRightOffset(20f)

        chart.setExtraTopOffset(20f)

        // Touch, drag and scaling are off, so the chart is a static picture.
        chart.setTouchEnabled(false)
        chart.setDragEnabled(false)

        chart.axisLeft.isEnabled = true
        chart.axisLeft.setDrawGridLines(true)
        chart.axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.isGranularityEnabled = true
        chart.axisLeft.setDrawTopYLabelEntry(true)
        chart.axisLeft.labelCount = 10

        chart.axisLeft.yOffset = 0f
        chart.axisLeft.xOffset = 0f

        chart.axisLeft.enableGridDashedLine(1f, 2f, 2f)
        chart.axisLeft.gridColor = Color.GRAY


        //右边Y轴不可见
        chart.axisRight.isEnabled = false
        chart.axisRight.setDrawAxisLine(false)
        chart.axisRight.setDrawGridLines(false)

        chart.xAxis.setDrawAxisLine(true)
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.labelRotationAngle = -60f
        chart.xAxis.setCenterAxisLabels(false)
        // With granularity enabled, x labels are spaced at least 10 score points apart.
        chart.xAxis.granularity = 10f;
        chart.xAxis.labelCount = 10
        chart.xAxis.isGranularityEnabled = true

        chart.xAxis.xOffset = 0f
        chart.xAxis.yOffset = 0f

        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM

    }

    /**
     * Routes the toolbar up arrow through onBackPressed, so it sets the same result code as the
     * back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun showPopupGenre(view:View){
        lifecycleScope.launch {
            // Genres offered are those of the current province; choosing one reloads the charts
            // and re-estimates the rank.
            repository.getGenre(userProfile.province).let {
                XPopup.Builder(view.context).asBottomList("请选择参加考试科目",it){
                        position,text->
                    genreChanged(text)
                }.show()
            }
        }
    }
    private fun showPopupProvince(view:View){
        lifecycleScope.launch {
            // Province names are turned into an array because asBottomList takes one.
            repository.getAllProvince().map { it.province }.let { it.toTypedArray()}.let {

                XPopup.Builder(view.context).asBottomList("请选择参加高考所在地区",it){
                        position,text->
                    provinceChanged(text)
                }.show()
            }
        }
    }
    override fun onBackPressed() {
        // Result 2: province or genre changed, 1: only the order changed
        if(condictionChanged){
            setResult(2)
        }else if(scoreChanged){
            setResult(1)
        }
        // If neither flag is set, no result is set, so the caller gets the default
        // RESULT_CANCELED.
        finish()
        super.onBackPressed()
    }
}
