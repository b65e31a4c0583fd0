/*
 * Shows one university's introduction page: its URL, four labelled counts, a course list and a
 * description text. The counts and URL are set once the view exists. The course list and
 * description fill in later, when the repository calls back inside the view's lifecycle scope.
 * Taps on the description go to IntroduceToggleListener.
 */
package com.teldenor.gaokao.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.teldenor.gaokao.databinding.FragmentIntroduceBinding
import com.teldenor.gaokao.room.base.GaoKaoRepository
import com.teldenor.gaokao.room.course.Course
import com.teldenor.gaokao.room.university.University
import kotlinx.coroutines.launch

class IntroduceFragment(university: University? = null, repository: GaoKaoRepository? = null):Fragment() {

    // The fragment manager builds the page again with no arguments after the screen is recreated;
    // it then takes the university from its arguments and the app's repository.
    val university by lazy { university ?: requireArguments().getSerializable("university") as University }
    val repository by lazy { repository ?: (requireActivity().application as UniversityApplication).repository }

    lateinit var binding: FragmentIntroduceBinding
    /**
     * Empty until getAllCourse delivers its result; refreshCourses reads whatever array is here
     * when it runs.
     */
    var courses = arrayOf<Course>()

    companion object {
        // Builds a fresh CourseAdapter around the current courses array on each call, so the list
        // shows the latest result; binding must already be inflated, so this can only run after
        // onCreateView.
        fun refreshCourses(inst: IntroduceFragment) {
            val listView = inst.binding.listView
            listView.adapter = CourseAdapter(inst.courses)
            listView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflates with the fragment's own inflater and no parent, and keeps the binding for
        // onViewCreated and refreshCourses.
        binding = FragmentIntroduceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.url.text = university.url ?: "---"
        binding.info1.desc.text = "博士授权点"
        // Each count shows as a number only when it is above zero, so 0 or a negative value reads
        // as "--"; a null count throws because of the non-null assertion.
        binding.info1.content.text = if (university.doctor!! > 0) university.doctor.toString() else "--"
        binding.info2.desc.text = "硕士授权点"
        binding.info2.content.text = if (university.master!! > 0) university.master.toString() else "--"
        binding.info3.desc.text = "国家重点学科"
        binding.info3.content.text = if (university.subject!! > 0) university.subject.toString() else "--"
        binding.info4.desc.text = "重点实验室"
        binding.info4.content.text = if (university.lab!! > 0) university.lab.toString() else "--"

        lifecycleScope.launch {
            repository.getAllCourse(university,{result->
                courses = result
                refreshCourses(this@IntroduceFragment)
            })
            repository.getDescText(university,{text ->
                val lineBreak = System.getProperty("line.separator")
                // Breaks arrive as the two characters backslash and n; they are swapped for the
                // platform line separator, so a\nb shows on two lines.
                binding.web.text = text.replace("\\n", lineBreak)
            })
        }
        binding.web.setOnClickListener(IntroduceToggleListener(this))
    }
}
