/*
 * Lets the current user open support tickets and browse the tickets already filed under their
 * account. onViewCreated fills the category spinner from a fixed list, attaches a TicketAdapter
 * that shares the fragment's own mutable ticketsList, and then calls loadTickets. submitTicket
 * checks the form, turns the current professional's id into an Int and sends the ticket through
 * SuperAtivaApiClient. On success it clears the form and calls loadTickets again. loadTickets
 * refills the shared list in place and switches between the empty-state text and the list. Each
 * async callback returns early once the fragment is no longer added, because onDestroyView clears
 * the binding.
 */
package com.example.superempreendedor

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.superempreendedor.databinding.FragmentSupportTicketsV1Binding
import com.example.superempreendedor.databinding.ItemSupportTicketV1Binding

class SupportTicketsFragmentV1 : Fragment() {

    /**
     * Holds the view binding only from onCreateView until onDestroyView; it is null outside that
     * window.
     */
    private var _binding: FragmentSupportTicketsV1Binding? = null
    /**
     * Non-null accessor that throws if read after onDestroyView has nulled _binding; the API
     * callbacks below check isAdded before touching it.
     */
    private val binding get() = _binding!!
    /**
     * One list instance shared by reference with TicketAdapter; loadTickets changes its contents
     * instead of replacing it, so the adapter always reads the current data.
     */
    private val ticketsList = mutableListOf<SupportTicket>()
    /**
     * Created in onViewCreated before the first loadTickets call, whose success path notifies it.
     */
    private lateinit var adapter: TicketAdapter

    /**
     * Spinner labels; the selected label string itself is sent as the ticket category, so
     * rewording an entry changes what the server receives.
     */
    private val categories = arrayOf(
        "Dúvida sobre Pagamento / Repasse Pix",
        "Problema com Check-in ou Validação de GPS",
        "Relato de Erro / Bug no Aplicativo",
        "Dúvida sobre Missões e Horas Extras",
        "Dúvida sobre Cursos e Certificação",
        "Outro Assunto"
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSupportTicketsV1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBackToDashboard.setOnClickListener {
            returnToUserDashboard()
        }

        // Configurar Spinner de Categorias
        val spinnerAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, categories)
        binding.spinnerCategory.adapter = spinnerAdapter

        // Configurar RecyclerView
        binding.recyclerTickets.layoutManager = LinearLayoutManager(requireContext())
        adapter = TicketAdapter(ticketsList)
        binding.recyclerTickets.adapter = adapter

        // Enviar Chamado
        binding.btnSubmitTicket.setOnClickListener {
            submitTicket()
        }

        // Carregar Tickets do usuário atual
        loadTickets()
    }

    /**
     * Picks the dashboard from the current professional's categories: if they contain
     * "CONTRATANTE" it goes to the company dashboard, otherwise to the professional one.
     */
    private fun returnToUserDashboard() {
        val prof = SuperAtivaRepository.getCurrentProfessional()
        val isCompany = prof.categories.contains("CONTRATANTE")
        if (isCompany) {
            findNavController().navigate(R.id.action_SupportTicketsFragment_to_EmpresaDashboardFragment)
        } else {
            findNavController().navigate(R.id.action_SupportTicketsFragment_to_ProfissionalDashboardFragment)
        }
    }

    /**
     * Values are trimmed first, so a subject made only of spaces counts as empty and blocks the
     * request.
     */
    private fun submitTicket() {
        val subject = binding.etSubject.text.toString().trim()
        val category = binding.spinnerCategory.selectedItem.toString()
        val message = binding.etMessage.text.toString().trim()

        if (subject.isEmpty() || message.isEmpty()) {
            Toast.makeText(requireContext(), "Preencha o assunto e a descrição da mensagem.", Toast.LENGTH_SHORT).show()
            return
        }

        val prof = SuperAtivaRepository.getCurrentProfessional()
        // A non-numeric id names no account: no ticket is opened in another account's name.
        val userIdInt = prof.id.toIntOrNull() ?: run {
            Toast.makeText(requireContext(), "Erro ao enviar chamado: usuário inválido.", Toast.LENGTH_LONG).show()
            return
        }

        // Disabled while the request runs so repeated taps cannot send duplicates; both callbacks
        // turn it back on.
        binding.btnSubmitTicket.isEnabled = false
        SuperAtivaApiClient.createSupportTicket(userIdInt, subject, category, message, object : SuperAtivaApiClient.ApiCallback<String> {
            override fun onSuccess(result: String) {
                // The reply can arrive after the fragment has left; stopping here avoids using the
                // binding or requireContext, which would throw.
                if (!isAdded) return
                binding.btnSubmitTicket.isEnabled = true
                binding.etSubject.setText("")
                binding.etMessage.setText("")
                // Shows the server's success text as-is.
                Toast.makeText(requireContext(), result, Toast.LENGTH_LONG).show()
                
                // Recarregar a lista de chamados imediatamente
                loadTickets()
            }

            override fun onError(error: String) {
                if (!isAdded) return
                binding.btnSubmitTicket.isEnabled = true
                Toast.makeText(requireContext(), "Erro ao enviar chamado: $error", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Shows the progress bar first; the invalid-id exit, onSuccess and onError each hide it again.
     */
    private fun loadTickets() {
        binding.pbTickets.visibility = View.VISIBLE
        val prof = SuperAtivaRepository.getCurrentProfessional()
        val userIdInt = prof.id.toIntOrNull() ?: run {
            binding.pbTickets.visibility = View.GONE
            Toast.makeText(requireContext(), "Erro ao consultar chamados: usuário inválido.", Toast.LENGTH_SHORT).show()
            return
        }

        SuperAtivaApiClient.getSupportTickets(userIdInt, object : SuperAtivaApiClient.ApiCallback<List<SupportTicket>> {
            override fun onSuccess(result: List<SupportTicket>) {
                if (!isAdded) return
                binding.pbTickets.visibility = View.GONE
                // Replaces the contents in place so the adapter, which holds this same list, sees
                // the new tickets.
                ticketsList.clear()
                ticketsList.addAll(result)
                // An empty result shows the empty-state text and hides the list; only the
                // non-empty branch notifies the adapter before showing the list.
                if (ticketsList.isEmpty()) {
                    binding.txtEmptyTickets.visibility = View.VISIBLE
                    binding.recyclerTickets.visibility = View.GONE
                } else {
                    binding.txtEmptyTickets.visibility = View.GONE
                    binding.recyclerTickets.visibility = View.VISIBLE
                    adapter.notifyDataSetChanged()
                }
            }

            // On failure the previously shown tickets and their visibility stay unchanged.
            override fun onError(error: String) {
                if (!isAdded) return
                binding.pbTickets.visibility = View.GONE
                Toast.makeText(requireContext(), "Erro ao consultar chamados: $error", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Reads the fragment's list directly, so changes show up only after the fragment calls a
     * notify method.
     */
    private class TicketAdapter(private val items: List<SupportTicket>) : RecyclerView.Adapter<TicketAdapter.ViewHolder>() {

        class ViewHolder(val itemBinding: ItemSupportTicketV1Binding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemSupportTicketV1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        /**
         * Every branch below sets both text colour and visibility, so a recycled row never keeps
         * the previous ticket's styling or reply block.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            val b = holder.itemBinding

            // For example, id 42 with subject "Pix atrasado" is shown as "#42 - Pix atrasado".
            b.txtTicketSubject.text = "#${item.id} - ${item.subject}"
            b.txtTicketCategory.text = "Categoria: ${item.category}"
            b.txtTicketMessage.text = item.message
            b.txtTicketTime.text = item.createdAt

            // Estilizar tag de status
            b.txtTicketStatus.text = item.status
            // The match is exact and case-sensitive; any other status, including unknown values,
            // gets the second colour pair.
            if (item.status == "RESOLVED") {
                b.txtTicketStatus.setTextColor(Color.parseColor("#065F46"))
                b.txtTicketStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#DEF7EC"))
            } else {
                b.txtTicketStatus.setTextColor(Color.parseColor("#92400E"))
                b.txtTicketStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FEF3C7"))
            }

            // Exibir resposta do administrador se houver
            if (!item.adminReply.isNullOrEmpty()) {
                b.layoutAdminReply.visibility = View.VISIBLE
                b.txtAdminReply.text = item.adminReply
            } else {
                b.layoutAdminReply.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
