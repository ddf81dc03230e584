package com.example.superempreendedor

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Company's home: its own missions, each opening the business view of the detail; the button
 * creates a mission and the settings icon edits the profile.
 */
class EmpresaDashboardFragment : Fragment(R.layout.fragment_empresa_dashboard_v3) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val company = SuperAtivaRepository.currentCompany
        view.findViewById<TextView>(R.id.title_text).text = company.name
        view.findViewById<View>(R.id.img_settings_icon).setOnClickListener {
            findNavController().navigate(R.id.action_EmpresaDashboardFragment_to_EditProfileFragment)
        }
        view.findViewById<View>(R.id.fab_add_mission).setOnClickListener {
            findNavController().navigate(R.id.action_EmpresaDashboardFragment_to_CreateMissionFragment)
        }
        showMissions(view, company.name, R.id.action_EmpresaDashboardFragment_to_MissionDetailFragment, true)
    }
}
