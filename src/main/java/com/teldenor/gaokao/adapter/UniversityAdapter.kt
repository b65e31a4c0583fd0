/*
 * Shows a list of universities in a RecyclerView, followed by a footer row with the current filter
 * conditions and a load-more prompt when hasFooter is false. getItemCount and getItemViewType
 * decide which positions are university rows and which is the footer. onCreateViewHolder wires
 * taps to the adapter's callback properties once per holder, and onBindViewHolder fills the row
 * from the list or from matchCount, expanded, loading and the profile. The shared UserProfile
 * gives both the rush/stable/safe badge on each row and the condition text in the footer. The
 * static handle*Action methods turn a row's popup-menu index into one of the three change
 * callbacks.
 */
package com.teldenor.gaokao.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldenor.gaokao.R
import com.teldenor.gaokao.databinding.RowConditionBinding
import com.teldenor.gaokao.databinding.RowUniversityBinding
import com.teldenor.gaokao.room.university.University
import com.teldenor.gaokao.setting.UserProfile

// Converts dp to whole pixels on the context's display: 4 dp at density 2 gives 8.
private fun dpToPx(dp: Int, context: Context) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

// When hasFooter is false, a condition row is shown after the universities.
class UniversityAdapter(private val list:ArrayList<University>,private val userProfile:UserProfile,private val hasFooter:Boolean):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    // Fills the footer's "共装载…所高校" count; the second count, "符合当前条件…所", is always list.size.
    var matchCount:Int=0
    // Passed to the footer as hasMore: true shows the "load more" text and false shows the "no
    // more" text. Changing it does not notify, so the footer keeps its old text until it is
    // rebound.
    var expanded = true
    // The setter redraws the item at position list.size, which is the footer when hasFooter is
    // false. For example, with 10 universities the footer is position 10, and with an empty list
    // it is position 0.
    var loading:Boolean = false
        set(value) {
            field = value
            notifyItemChanged(list.size)
        }

    // Each callback is read when the tap happens, so it can be assigned after holders exist; while
    // it is null, the tap does nothing.
    var onMoreClick:(()->Unit)? = null
    var onFilterClick:(()->Unit)?=null
    var onItemClick:((University)->Unit)?=null
    // The row menu's 升一, 取消 and 降一, in that order. Arguments: university uid, position in
    // the list, and the list (0 rush, 1 stable, 2 safe).
    var onRushChange:((Int,Int,Int)->Unit)?=null
    var onStableChange:((Int,Int,Int)->Unit)?=null
    var onSafeChange:((Int,Int,Int)->Unit)?=null

    // university is lateinit: the click listeners and the handle*Action methods read it, so the
    // holder must be bound before any tap.
    class UniversityViewHolder(val binding:RowUniversityBinding,val userProfile: UserProfile):BaseViewHolder<University>(binding.root){
        lateinit var university:University

        /**
         * Checks rush, then stable, then safe; the first list that holds the uid wins. The label
         * is that list's prefix plus a 1-based index, so a uid at index 2 of rushUniversitys shows
         * 冲3. Each call reads the profile again, so it can refresh the badge alone.
         */
        fun bindAdmissionRank(){
            var textColor=0
            if(userProfile.isRushUniversity(university.uid)){
                binding.btnFun.setImageResource(R.drawable.btn_rush)
                val order=userProfile.rushUniversitys.indexOf(university.uid)
                binding.btnText.text="冲${order+1}"
                textColor=R.color.rush
            }else if(userProfile.isStableUniversity(university.uid)){
                binding.btnFun.setImageResource(R.drawable.btn_stable)
                val order=userProfile.stableUniversitys.indexOf(university.uid)
                binding.btnText.text="稳${order+1}"
                textColor=R.color.stable
            }else if(userProfile.isSafeUniversity(university.uid)){
                binding.btnFun.setImageResource(R.drawable.btn_safe)
                val order=userProfile.safeUniversitys.indexOf(university.uid)
                binding.btnText.text="保${order+1}"
                textColor=R.color.safe
            }else{
                binding.btnFun.setImageResource(R.drawable.btn_add)
                binding.btnText.text="关注"
                textColor=R.color.text_main_into
            }
            // textColor holds a color resource id, not a color, so it is resolved through
            // getColor.
            binding.btnText.setTextColor(binding.root.context.getColor(textColor))
        }

        /**
         * Appends one rounded pill to propertyContainer: 11 sp text, 4 dp horizontal padding and a
         * 2 dp corner radius.
         */
        fun addTag(text: String, color: Int) {
            val tagView = TextView(binding.root.context)
            tagView.textSize = 11f
            tagView.text = text
            tagView.setPadding(dpToPx(4, binding.root.context), dpToPx(0, binding.root.context), dpToPx(4, binding.root.context), dpToPx(0, binding.root.context))
            val shape = GradientDrawable()
            shape.cornerRadius = dpToPx(2, binding.root.context).toFloat()
            shape.setColor(color)
            tagView.background = shape
            binding.propertyContainer.addView(tagView)
            // The margins are set after addView because the container creates the layout params
            // when the view is added. The cast assumes propertyContainer is a LinearLayout.
            val param=tagView.layoutParams as LinearLayout.LayoutParams
            param.marginStart = dpToPx(2, binding.root.context)
            param.marginEnd = dpToPx(2, binding.root.context)
        }

        fun bind(item: University) {
            this.university=item
            bindAdmissionRank()
            // A missing or unreadable asset clears the image, so a recycled row shows no other
            // university's.
            try{
                // The asset name is built from the university name, so a university named X looks
                // for images/X.jpg. use closes the stream even if decoding throws.
                val ims = binding.root.context.assets.open("images/"+item.name+".jpg")
                ims.use { binding.image.setImageDrawable(Drawable.createFromStream(it,null)) }
            }catch (_:Exception){ binding.image.setImageDrawable(null) }
            binding.name.text = item.name
            // A null eid, or one of five characters or fewer, is left out. A longer eid shows only
            // its first five characters.
            if(item.eid!=null&&item.eid.length>5){
                binding.location.text =item.province+ " · "+item.city+" ｜ "+item.belong+" ｜ "+item.eid.subSequence(0,5)
            }else{
                binding.location.text = item.province+ " · "+item.city+" ｜ "+item.belong
            }
            // Holders are recycled, so old tags are cleared first; without this, tags would pile
            // up across binds.
            binding.propertyContainer.removeAllViews()
            // Tags go in the order 211, 985, 双一流, ownership, level. Each flag must equal 1 to add
            // its tag.
            if (item.is211() == 1) {
                addTag("211", binding.root.context.getColor(R.color.course_1))
            }
            if (item.is985() == 1) {
                addTag("985", binding.root.context.getColor(R.color.course_2))
            }
            if (item.is666() == 1) {
                addTag("双一流", binding.root.context.getColor(R.color.course_3))
            }
            // ispub 1 gives 公办 and any other value gives 民办. This tag is always added, so every
            // row has at least one tag.
            addTag(if (item.ispub == 1) "公办" else "民办", binding.root.context.getColor(R.color.course_4))
            item.level?.let { addTag(it, binding.root.context.getColor(R.color.course_5)) }

            // The same lastScore list feeds both score views; the only difference is the true or
            // false flag.
            val rate = item.rate
            val length=item.lastScore.size
            binding.lowOrderConainer.updateScores(item.lastScore,userProfile,true)
            binding.lowScoreConainer.updateScores(item.lastScore,userProfile,false)
            binding.rateConainer.showProbability(rate)
            // With two or more records, only the first two are named in the note. Each branch sets
            // the text color, because a recycled row may still be red from the no-data case.
            if(length>1){
                binding.textInfo.setTextColor(binding.root.context.getColor(R.color.text_main_into))
                binding.textInfo.text = "*"+userProfile.province+"地区"+item.lastScore[0].year+"年度"+item.lastScore[0].genre+"、"+item.lastScore[1].year+"年度"+item.lastScore[1].genre+"录取概况，数据仅供参考"
            }else if(length==1){
                binding.textInfo.text = "*"+userProfile.province+"地区"+item.lastScore[0].year+"年度"+item.lastScore[0].genre+"录取概况，数据仅供参考"
                binding.textInfo.setTextColor(binding.root.context.getColor(R.color.text_main_into))
            }else{
                binding.textInfo.text = "*没有"+userProfile.province+"地区的最近录取数据，请到该校官网核实相关信息"
                binding.textInfo.setTextColor(Color.RED)
            }

        }

        companion object {
            fun create(parent: ViewGroup,userProfile: UserProfile): UniversityViewHolder {
                // The row is inflated without attaching (false), since the RecyclerView attaches
                // it itself.
                val binding = RowUniversityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return  UniversityViewHolder(binding,userProfile)
            }
        }
    }

    class ConditionViewHolder(val binding:RowConditionBinding):BaseViewHolder<UserProfile>(binding.root){
        /**
         * While loading, only the progress bar shows. Otherwise loadMore shows, and hasMore picks
         * its text.
         */
        fun bindCondition(hasMore:Boolean,isLoading:Boolean,matchCount:Int,jsonCount:Int,userProfile: UserProfile){
            if(isLoading){
                binding.progressBar.visibility=View.VISIBLE
                binding.loadMore.visibility=View.GONE
            }else{
                binding.progressBar.visibility=View.GONE
                binding.loadMore.visibility=View.VISIBLE
                if(hasMore)binding.loadMore.text = "点击加载更多符合条件的院校..."
                else binding.loadMore.text = "已经没有符合条件的院校"

            }
            // The footer is rebound on every loading change, so the old lines are removed before
            // new ones are added.
            binding.condition.removeAllViews()
            // Builds nine centered lines: a header, seven condition strings from the profile, and
            // the counts line. Each line is an 11 sp TextView that fills the width.
            for(text in arrayOf("点击更改过滤条件,当前为：",userProfile.condictionProvinceStr(),
                userProfile.condictionOptionStr(),userProfile.condictionMissingStr(),
                userProfile.condictionCoopStr(),userProfile.condictionVocStr(),
                userProfile.condictionSpecialStr(),userProfile.condictionBypassStr(),
                "共装载${matchCount}所高校，符合当前条件${jsonCount}所 "
            )){
                val context = binding.root.context
                val textView = TextView(context)
                textView.text = text
                textView.gravity = Gravity.CENTER
                textView.setTextColor(context.getColor(R.color.active_color))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                textView.setPadding(dpToPx(8, context), dpToPx(1, context),
                    dpToPx(8, context), dpToPx(1, context))
                binding.condition.addView(textView,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    // With hasFooter true, every position is a university. Otherwise, only positions below
    // list.size are. The casts depend on getItemViewType having picked the matching holder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(hasFooter||position<list.size){
            val item=list[position]
            (holder as UniversityViewHolder).bind(item)
        }else{
            (holder as ConditionViewHolder).bindCondition(expanded,loading,matchCount,list.size,userProfile)
        }

    }

    // Listeners are set once per holder. They read holder.university at tap time, so they follow
    // whatever item the holder is bound to after recycling.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_UNIVERSITY -> {
                val holder=UniversityViewHolder.create(parent,userProfile)
                holder.binding.root.setOnClickListener {
                    onItemClick?.invoke(holder.university)
                }
                holder.binding.btnAdd.setOnClickListener(UniversityClickListener(holder,this@UniversityAdapter))
                holder
            }
            TYPE_FOOTER -> {
                val holder=ConditionViewHolder(RowConditionBinding.inflate(LayoutInflater.from(parent.context), parent,false))
                holder.binding.condition.setOnClickListener{onFilterClick?.invoke()}
                holder.binding.loadMore.setOnClickListener{onMoreClick?.invoke()}
                holder
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    // With hasFooter, 10 universities give 10 items. Without it, 10 give 11, and an empty list
    // gives 1, the footer alone.
    override fun getItemCount(): Int {
        return if (hasFooter) list.size else if(list.size>0)list.size+1 else 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer can only appear when hasFooter is false, and only at or after list.size.
        return if (!hasFooter&&position>=list.size) TYPE_FOOTER
        else TYPE_UNIVERSITY
    }

    companion object{
        const val TYPE_UNIVERSITY = 0
        const val TYPE_FOOTER=1
        @JvmStatic
        fun handleRushAction(adapter:UniversityAdapter,viewHolder: UniversityViewHolder,popPos:Int,title:String) {
            // indexOf relies on University equality and gives -1 if the bound university is no
            // longer in the list; that -1 is passed on to the callback.
            val pos=adapter.list.indexOf(viewHolder.university)
            // popPos 0, 1 and 2 are the menu's 升一, 取消 and 降一, handled by onRushChange,
            // onStableChange and onSafeChange; any other value does nothing.
            val operation=when(popPos){
                0->adapter.onRushChange
                1->adapter.onStableChange
                2->adapter.onSafeChange
                else-> null
            }
            // The third argument names the list: this handler passes 0 (rush), handleStableAction
            // passes 1 and handleSafeAction passes 2.
            operation?.invoke(viewHolder.university.uid, pos, 0)
        }

        @JvmStatic
        fun handleStableAction(adapter:UniversityAdapter,viewHolder: UniversityViewHolder,popPos:Int,title:String) {
            val pos=adapter.list.indexOf(viewHolder.university)
            val operation=when(popPos){
                0->adapter.onRushChange
                1->adapter.onStableChange
                2->adapter.onSafeChange
                else-> null
            }
            operation?.invoke(viewHolder.university.uid, pos, 1)
        }

        @JvmStatic
        fun handleSafeAction(adapter:UniversityAdapter,viewHolder: UniversityViewHolder,popPos:Int,title:String) {
            val pos=adapter.list.indexOf(viewHolder.university)
            val operation=when(popPos){
                0->adapter.onRushChange
                1->adapter.onStableChange
                2->adapter.onSafeChange
                else-> null
            }
            operation?.invoke(viewHolder.university.uid, pos, 2)
        }
    }
}
