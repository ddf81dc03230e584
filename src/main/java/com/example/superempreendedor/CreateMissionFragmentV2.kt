/*
 * Collects a mission form, checks that required fields are filled and that reward and slot counts
 * parse to positive numbers, then sends the mission to SuperAtivaApiClient with coordinates picked
 * from the location text. The server reply drives a non-cancelable Pix checkout dialog. The dialog
 * shows a copy-and-paste code and a QR image loaded on a background thread. Confirming payment
 * calls the API again: success closes the dialog and pops the back stack, and failure restores the
 * button so the user can retry. Every async callback returns early once the fragment is no longer
 * added.
 */
package com.example.superempreendedor

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.example.superempreendedor.databinding.DialogPixCheckoutBinding
import com.example.superempreendedor.databinding.FragmentCreateMissionV4Binding

import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors

import org.json.JSONObject

class CreateMissionFragmentV2 : Fragment() {
    private var _binding: FragmentCreateMissionV4Binding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Labels shown in the spinner; index 0 is always the open-to-all entry, so label i maps to
     * availableProfessions[i - 1].
     */
    private val professionOptions = mutableListOf<String>()
    /**
     * Kept in the same order as labels 1..n, so the selected spinner position can be mapped back
     * to a profession name.
     */
    private var availableProfessions: List<ProfessionItem> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateMissionV4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupProfessionsDropdown()

        binding.btnPublish.setOnClickListener {
            publishMission()
        }
    }

    private fun setupProfessionsDropdown() {
        // The list outlives the binding, so clearing it first keeps a recreated view from showing
        // duplicate entries.
        professionOptions.clear()
        professionOptions.add("Qualquer Profissional (Aberta a Todos)")
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, professionOptions)
        binding.spinnerTargetProfession.adapter = adapter

        // The adapter wraps professionOptions itself, so adding to the list and calling
        // notifyDataSetChanged refreshes the spinner without a new adapter; on error the spinner
        // keeps only the open-to-all entry.
        SuperAtivaApiClient.getProfessions(true, object : SuperAtivaApiClient.ApiCallback<List<ProfessionItem>> {
            override fun onSuccess(result: List<ProfessionItem>) {
                if (!isAdded) return
                availableProfessions = result
                result.forEach { profession ->
                    val usersCountLabel = if (profession.activeUsersCount > 0) " (${profession.activeUsersCount} disponíveis)" else ""
                    professionOptions.add("${profession.name}$usersCountLabel")
                }
                adapter.notifyDataSetChanged()
            }

            override fun onError(error: String) {}
        })
    }

    private fun publishMission() {
        val title = binding.etTitle.text.toString().trim()
        val location = binding.etLocation.text.toString().trim()
        val date = binding.etDate.text.toString().trim()
        val time = binding.etTime.text.toString().trim()
        val rewardStr = binding.etReward.text.toString().trim()
        val slotsStr = binding.etSlots.text.toString().trim()
        val requirements = binding.etRequirements.text.toString().trim()
        val uniform = binding.etUniform.text.toString().trim()
        val materials = binding.etMaterials.text.toString().trim()

        // Any state other than the 30-minute radio being checked, including nothing checked, gives
        // a 15-minute tolerance.
        val tolerance = if (binding.rbTolerance30.isChecked) 30 else 15
        val selectedPosition = binding.spinnerTargetProfession.selectedItemPosition
        // Position 0, no selection (-1), or a position past the loaded list falls back to the
        // open-to-all label; position 2 picks availableProfessions[1].
        val targetProf = if (selectedPosition > 0 && selectedPosition - 1 < availableProfessions.size) {
            availableProfessions[selectedPosition - 1].name
        } else {
            "Qualquer Profissional"
        }

        // Materials is the only text field allowed to be empty.
        if (title.isEmpty() || location.isEmpty() || date.isEmpty() || time.isEmpty() || rewardStr.isEmpty() || slotsStr.isEmpty() || requirements.isEmpty() || uniform.isEmpty()) {
            Toast.makeText(requireContext(), "Por favor, preencha todos os campos obrigatórios.", Toast.LENGTH_SHORT).show()
            return
        }

        val rewardVal = rewardStr.toDoubleOrNull()
        val slotsVal = slotsStr.toIntOrNull()

        if (rewardVal == null || rewardVal <= 0) {
            Toast.makeText(requireContext(), "Insira uma remuneração válida.", Toast.LENGTH_SHORT).show()
            return
        }

        if (slotsVal == null || slotsVal <= 0) {
            Toast.makeText(requireContext(), "Insira uma quantidade de vagas válida.", Toast.LENGTH_SHORT).show()
            return
        }

        // Coordinates looked up from known location names
        val coords = getDestinationCoordinates(location)
        val destLat = coords.first
        val destLon = coords.second

        // The id is generated on the device, and the mission is sent with status PENDING_PAYMENT
        // and no filled slots, ahead of the checkout confirmation.
        val newMission = Mission(
            id = UUID.randomUUID().toString(),
            title = title,
            companyName = SuperAtivaRepository.currentCompany.name,
            date = date,
            timeRange = time,
            reward = rewardVal,
            slotsCount = slotsVal,
            filledSlotsCount = 0,
            location = location,
            requirements = requirements,
            uniform = uniform,
            status = MissionStatus.PENDING_PAYMENT,
            materials = materials,
            startToleranceMin = tolerance,
            targetProfession = targetProf
        )

        SuperAtivaApiClient.createMission(newMission, destLat, destLon, object : SuperAtivaApiClient.ApiCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                if (!isAdded) return
                showPixCheckoutDialog(result)
            }

            override fun onError(error: String) {
                if (!isAdded) return
                Toast.makeText(requireContext(), "Erro ao publicar missão: $error", Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun showPixCheckoutDialog(response: JSONObject) {
        // getString throws JSONException if any of these three keys is missing, before any dialog
        // is built.
        val missionId = response.getString("id")
        val pixCode = response.getString("pix_qrcode_text")
        val pixUrl = response.getString("pix_qrcode_url")

        val dialogBinding = DialogPixCheckoutBinding.inflate(layoutInflater)
        dialogBinding.etCopiaCola.setText(pixCode)

        // Load the Pix QR code image from its URL
        loadQrCodeImage(pixUrl, dialogBinding.imgQrcode)

        // Back presses and outside taps cannot close the dialog; only the successful confirmation
        // callback dismisses it.
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        dialogBinding.btnCopyPix.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Chave Pix Copia e Cola", pixCode)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), "Código Copia e Cola copiado!", Toast.LENGTH_SHORT).show()
        }

        dialogBinding.btnConfirmPayment.setOnClickListener {
            // Swapping the button for the progress bar stops a second confirmation while one is in
            // flight; onError swaps them back.
            dialogBinding.pbVerifying.visibility = View.VISIBLE
            dialogBinding.btnConfirmPayment.visibility = View.GONE

            // Uses the mission id from the create reply, the current professional's id and the
            // action string "confirm_payment".
            SuperAtivaApiClient.updateMissionStatus(
                missionId,
                SuperAtivaRepository.currentProfessional.id,
                "confirm_payment",
                callback = object : SuperAtivaApiClient.ApiCallback<String> {
                    override fun onSuccess(result: String) {
                        if (!isAdded) return
                        dialog.dismiss()
                        Toast.makeText(requireContext(), "Pagamento confirmado e demanda publicada com sucesso!", Toast.LENGTH_LONG).show()
                        // Runs after dismiss and the toast, returning the user to the previous
                        // screen.
                        findNavController().popBackStack()
                    }

                    override fun onError(error: String) {
                        if (!isAdded) return
                        dialogBinding.pbVerifying.visibility = View.GONE
                        dialogBinding.btnConfirmPayment.visibility = View.VISIBLE
                        Toast.makeText(requireContext(), "Pagamento pendente. Conclua a transferência via Pix.", Toast.LENGTH_LONG).show()
                    }
                }
            )
        }

        dialog.show()
    }

    private fun loadQrCodeImage(urlStr: String, imageView: android.widget.ImageView) {
        // The network read must run off the main thread. A new single-thread executor is made for
        // each call and shut down once its one task is queued, so its thread ends after the read.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                val url = java.net.URL(urlStr)
                // decodeStream returns null for data it cannot decode, which leaves the view with
                // a null bitmap; URL or network failures go to the catch and leave the view
                // unchanged.
                val bitmap = url.openStream().use { BitmapFactory.decodeStream(it) }
                // activity is null once the fragment is detached, and in that case the update is
                // dropped.
                activity?.runOnUiThread {
                    imageView.setImageBitmap(bitmap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        executor.shutdown()
    }

    private fun getDestinationCoordinates(locationName: String): Pair<Double, Double> {
        // Lower-casing with Locale.ROOT makes the match case-insensitive and independent of device
        // locale; accented letters still have to be typed as written here.
        val loc = locationName.lowercase(Locale.ROOT)
        // Checks run top to bottom, the first match wins, and contains matches substrings, so any
        // text holding "db" anywhere takes the first pair.
        return when {
            loc.contains("db") || loc.contains("mário ypiranga") -> Pair(-3.1072, -60.0163)
            loc.contains("pátio gourmet") || loc.contains("patio gourmet") -> Pair(-3.1098, -60.0145)
            loc.contains("bemol") || loc.contains("guilherme moreira") -> Pair(-3.1345, -60.0232)
            loc.contains("fuji") || loc.contains("distrito") -> Pair(-3.1250, -59.9820)
            else -> {
                // Default point when no known location matches
                Pair(-3.1190, -60.0217)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // None of the async callbacks read binding, so clearing it here does not break replies
        // that arrive later.
        _binding = null
    }
}
