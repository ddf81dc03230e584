/*
 * The professional dashboard greets SuperAtivaRepository.currentProfessional by name and leaves
 * the list to showMissions. The company dashboard calls showMissions too, with its own company
 * name, action and business flag. showMissions fetches through SuperAtivaApiClient.getMissions,
 * builds a fresh MissionAdapter for each reply and turns a row tap into a navigation carrying the
 * mission and the flag.
 */
package com.example.superempreendedor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.NumberFormat
import java.util.Locale

/**
 * Professional's home: every mission, each opening its detail; the settings icon edits the profile.
 */
class ProfissionalDashboardFragment : Fragment(R.layout.fragment_profissional_dashboard_v4) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title_text).text = "Olá, ${SuperAtivaRepository.currentProfessional.name}"
        view.findViewById<View>(R.id.img_settings_icon).setOnClickListener {
            findNavController().navigate(R.id.action_ProfissionalDashboardFragment_to_EditProfileFragment)
        }
        // With no company name and isBusinessView false, a tapped mission opens the professional's
        // side of the detail.
        showMissions(view, null, R.id.action_ProfissionalDashboardFragment_to_MissionDetailFragment, false)
    }
}

/**
 * Fills recycler_missions from getMissions(companyName). A tap opens the mission's detail through
 * detailAction with the arguments MissionDetailFragmentV4 reads.
 */
internal fun Fragment.showMissions(view: View, companyName: String?, detailAction: Int, isBusinessView: Boolean) {
    val recycler = view.findViewById<RecyclerView>(R.id.recycler_missions)
    val emptyState = view.findViewById<TextView>(R.id.text_empty_state)
    recycler.layoutManager = LinearLayoutManager(requireContext())

    SuperAtivaApiClient.getMissions(companyName, object : SuperAtivaApiClient.ApiCallback<List<Mission>> {
        override fun onSuccess(result: List<Mission>) {
            // The reply may land after the view is gone; recycler and emptyState belong to that
            // old view, so nothing is touched then.
            if (!isAdded || getView() == null) return
            // An empty list still gets an adapter, with zero rows, under the empty-state text.
            emptyState.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
            recycler.adapter = MissionAdapter(result) { mission ->
                val args = Bundle()
                // The key names "mission" and "isBusinessView" must match what the detail screen
                // reads.
                args.putSerializable("mission", mission)
                args.putBoolean("isBusinessView", isBusinessView)
                findNavController().navigate(detailAction, args)
            }
        }

        override fun onError(error: String) {
            if (!isAdded) return
            Toast.makeText(requireContext(), "Erro ao carregar missões: $error", Toast.LENGTH_SHORT).show()
        }
    })
}

/**
 * Holds a fixed list; a new load replaces the whole adapter rather than updating it.
 */
private class MissionAdapter(
    private val items: List<Mission>,
    private val onClick: (Mission) -> Unit
) : RecyclerView.Adapter<MissionAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mission_v1, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val m = items[position]
        val v = holder.itemView
        v.findViewById<TextView>(R.id.txt_title).text = m.title
        v.findViewById<TextView>(R.id.txt_company).text = m.companyName
        v.findViewById<TextView>(R.id.txt_date_time).text = "${m.date} às ${m.timeRange}"
        // Formatted as Brazilian reais, so a reward of 150.0 shows as R$ 150,00.
        v.findViewById<TextView>(R.id.txt_reward).text = NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(m.reward)
        // The raw enum name is shown, for example CHECK_IN_PENDING.
        v.findViewById<TextView>(R.id.txt_status).text = m.status.name
        v.setOnClickListener { onClick(m) }
    }

    override fun getItemCount() = items.size
}
