/*
 * A compound view that inflates its score layout into itself and shows either one or two score
 * lines, each a label plus a value, or a single admission probability. updateScores clears all
 * four text fields, then fills them from the first one or two ScoreLine entries, choosing
 * low_order or low_score by showOrder. showProbability hides the second pair and both labels. Both
 * methods rewrite the legend, so whichever ran last decides what the view means.
 */
package com.teldenor.gaokao.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldenor.gaokao.R
import com.teldenor.gaokao.databinding.ComponentScoreBinding
import com.teldenor.gaokao.room.line.ScoreLine
import com.teldenor.gaokao.setting.UserProfile

class ScoreComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: ComponentScoreBinding

    init {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ScoreComponent, 0, 0)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the parent places the inflated children inside this ConstraintLayout.
        binding = ComponentScoreBinding.inflate(inflater, this)

        when(a.getInt(R.styleable.ScoreComponent_when, 0)) {
            0, 1, 2 ->  {
                val p = binding.score.getLayoutParams() as LayoutParams
            }
        }
        // The TypedArray is recycled once the styled attribute has been read.
        a.recycle()
    }

    fun updateScores(scores: ArrayList<ScoreLine>, userProfile: UserProfile, showOrder: Boolean) {

        // Every field is reset first, so a value from an earlier call never lingers: with an empty
        // list, or a null low_order or low_score, the value reads "---".
        binding.tip.text = ""
        binding.score.text = "---"
        binding.tip2.text = ""
        binding.score2.text = "---"
        binding.legend.text = (if (showOrder) "最低位次" else "最低分数")

        // With two or more entries only the first two are shown, each labelled with its genre.
        if (scores.size > 1) {
            binding.tip.visibility = View.VISIBLE
            binding.tip2.visibility = View.VISIBLE
            binding.score2.visibility = View.VISIBLE

            scores[0].run {
                binding.tip.text = genre
                (if (showOrder) low_order else low_score)?.let { binding.score.text = score(it) }
            }
            scores[1].run {
                binding.tip2.text = genre
                (if (showOrder) low_order else low_score)?.let { binding.score2.text = score(it) }
            }
        } else {
            // A single entry is shown without a genre label; an empty list leaves "---" and only
            // hides the second pair.
            if (scores.size == 1) {
                scores[0].run {
                    binding.tip.text = null
                    (if (showOrder) low_order else low_score)?.let { binding.score.text = score(it) }
                }
            }
            binding.tip2.visibility = View.GONE
            binding.score2.visibility = View.GONE
        }
    }

    /**
     * Zero or negative values render as "-", e.g. 512 gives "512" and 0 gives "-".
     */
    fun score(score: Int) =
        if (score > 0) score.toString() else "-"

    fun showProbability(percent: Int) {
        binding.tip2.visibility = View.GONE
        binding.tip.visibility = View.GONE
        binding.score2.text = ""
        binding.score2.visibility = View.GONE
        // A negative percent shows "---"; 73 shows "73%".
        if (percent < 0)
            binding.score.text = "---"
        else
            binding.score.text = "${percent}%"
        binding.legend.text = "录取概率"
    }
}
