/*
 * Shows the current user's notifications in a list ordered by descending id, fetched through
 * SuperAtivaApiClient, and can mark them all read. onViewCreated wires the back and mark-all
 * buttons, builds the adapter over the shared notificationList, then starts the load. Both API
 * callbacks change that list in place and notify the adapter. Each callback returns early once the
 * fragment is no longer added. The back button picks the company or professional dashboard from
 * the profile's categories.
 */
package com.example.superempreendedor

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.superempreendedor.databinding.FragmentNotificationsV1Binding
import com.example.superempreendedor.databinding.ItemNotificationV1Binding

class NotificationsFragmentV1 : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws outside that window.
     */
    private var _binding: FragmentNotificationsV1Binding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: NotificationAdapter
    /**
     * One list instance, passed by reference to the adapter and changed only in place, so the
     * adapter keeps reading the current contents.
     */
    private val notificationList = mutableListOf<NotificationItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNotificationsV1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBackToDashboard.setOnClickListener { returnToUserDashboard() }

        binding.recyclerNotifications.layoutManager = LinearLayoutManager(requireContext())
        adapter = NotificationAdapter(notificationList)
        binding.recyclerNotifications.adapter = adapter

        binding.btnMarkAllRead.setOnClickListener { markAllAsRead() }

        // Runs after the adapter is attached, so the success callback has an adapter to notify.
        loadNotifications()
    }

    private fun returnToUserDashboard() {
        val prof = SuperAtivaRepository.getCurrentProfessional()
        // A profile whose categories include "CONTRATANTE" goes to the company dashboard even if
        // it has other categories too. Every other profile goes to the professional dashboard.
        if (prof.categories.contains("CONTRATANTE")) {
            findNavController().navigate(R.id.action_NotificationsFragment_to_EmpresaDashboardFragment)
        } else {
            findNavController().navigate(R.id.action_NotificationsFragment_to_ProfissionalDashboardFragment)
        }
    }

    private fun loadNotifications() {
        binding.progressBar.visibility = View.VISIBLE
        val prof = SuperAtivaRepository.getCurrentProfessional()
        // A non-numeric id names no account: the load fails instead of reading another account's.
        val userId = prof.id.toIntOrNull() ?: run {
            binding.progressBar.visibility = View.GONE
            Toast.makeText(requireContext(), "Erro ao carregar notificações: usuário inválido.", Toast.LENGTH_SHORT).show()
            return
        }

        SuperAtivaApiClient.getNotifications(userId, object : SuperAtivaApiClient.ApiCallback<List<NotificationItem>> {
            override fun onSuccess(result: List<NotificationItem>) {
                // The response can arrive after the user has left the screen, so this returns
                // without touching views or context.
                if (!isAdded) return
                binding.progressBar.visibility = View.GONE
                notificationList.clear()
                // This replaces the previous contents with the newest ids first. For example, ids
                // 3, 7, 5 become 7, 5, 3.
                notificationList.addAll(result.sortedByDescending { it.id })

                // An empty result shows the empty-state layout and hides the list instead of
                // rendering zero rows.
                if (notificationList.isEmpty()) {
                    binding.layoutEmptyState.visibility = View.VISIBLE
                    binding.recyclerNotifications.visibility = View.GONE
                } else {
                    binding.layoutEmptyState.visibility = View.GONE
                    binding.recyclerNotifications.visibility = View.VISIBLE
                    // The whole list was replaced, so a full refresh is used rather than per-item
                    // notifications.
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onError(error: String) {
                if (!isAdded) return
                binding.progressBar.visibility = View.GONE
                Toast.makeText(requireContext(), "Erro ao carregar notificações: $error", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun markAllAsRead() {
        val prof = SuperAtivaRepository.getCurrentProfessional()
        // This is the same id check as in loadNotifications, but no progress bar is shown for this
        // call.
        val userId = prof.id.toIntOrNull() ?: run {
            Toast.makeText(requireContext(), "Falha ao marcar como lidas: usuário inválido.", Toast.LENGTH_SHORT).show()
            return
        }

        SuperAtivaApiClient.markNotificationsRead(userId, object : SuperAtivaApiClient.ApiCallback<String> {
            override fun onSuccess(result: String) {
                if (!isAdded) return
                // The local items are flipped only after the server reports success, and every
                // loaded item is flipped. On rebind, each row's unread dot is then hidden.
                for (n in notificationList) { n.isRead = true }
                adapter.notifyDataSetChanged()
                Toast.makeText(requireContext(), "Todas as notificações foram marcadas como lidas.", Toast.LENGTH_SHORT).show()
            }

            override fun onError(error: String) {
                if (!isAdded) return
                Toast.makeText(requireContext(), "Falha ao marcar como lidas: $error", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The items parameter is typed as a read-only List, but it receives the fragment's mutable
     * notificationList, so changes made there show up here after a notify.
     */
    private inner class NotificationAdapter(
        private val items: List<NotificationItem>
    ) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        inner class ViewHolder(val itemBinding: ItemNotificationV1Binding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemNotificationV1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Position indexes items directly, so the list must not change size without a matching
            // adapter notification.
            val item = items[position]
            val b = holder.itemBinding

            b.txtNotifTitle.text = item.title
            b.txtNotifMessage.text = item.message
            b.txtNotifTime.text = item.createdAt

            // The unread dot is visible only while isRead is false.
            b.unreadDot.visibility = if (item.isRead) View.GONE else View.VISIBLE

            // The tint is chosen by exact type string. CHECKOUT and CHECKIN share one tint. Any
            // other or unknown type, including different letter case, falls to the else tint.
            when (item.type) {
                "SUPPORT" -> {
                    b.imgNotifIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#2563EB"))
                }
                "LGPD_ALERT" -> {
                    b.imgNotifIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#D97706"))
                }
                "OVERTIME" -> {
                    b.imgNotifIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#7C3AED"))
                }
                "CHECKOUT", "CHECKIN" -> {
                    b.imgNotifIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#10B981"))
                }
                else -> {
                    b.imgNotifIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#F97316"))
                }
            }
        }

        /**
         * The count is read live from the shared list, so after clear/addAll plus a notify it
         * reflects the new size.
         */
        override fun getItemCount() = items.size
    }
}
