package com.teldenor.gaokao.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.nex3z.flowlayout.FlowLayout
import com.teldenor.gaokao.databinding.FragmentCategoryBinding
import com.teldenor.gaokao.ui.main.UniversityApplication

/**
 * The 院校类型 page: one check box per option of each group, stored as "group|value" through
 * toggleOption, which is how GaoKaoRepository's query reads them.
 */
class CategoryFragment(userProfile: UserProfile? = null) : Fragment() {

    // The fragment manager builds the page again with no arguments after its activity is recreated.
    val userProfile by lazy { userProfile ?: (requireActivity().application as UniversityApplication).userProfile }

    companion object {
        // Adds a check box that shows checked and calls onToggle when it changes.
        fun addToggle(group: FlowLayout, text: String, checked: Boolean, onToggle: () -> Unit) {
            val box = CheckBox(group.context)
            box.text = text
            box.isChecked = checked
            box.setOnCheckedChangeListener { _, _ -> onToggle() }
            group.addView(box)
        }
    }

    private lateinit var binding: FragmentCategoryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCategoryBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapOf(
            binding.groupCategory to ("院校类型" to arrayOf("综合", "理工", "师范", "医药", "财经", "农林", "政法", "语言", "艺术", "民族")),
            binding.groupLevel to ("院校层次" to arrayOf("本科", "专科")),
            binding.groupProperty to ("院校头衔" to arrayOf("985", "211", "双一流")),
            binding.groupPublic to ("办学性质" to arrayOf("公办", "民办"))
        ).forEach { (group, options) ->
            for (value in options.second) {
                addToggle(group, value, userProfile.isOptionSelected(options.first, value)) {
                    userProfile.toggleOption(options.first, value)
                    (requireActivity() as SearchActivity).condictionChanged = true
                }
            }
        }
    }
}
