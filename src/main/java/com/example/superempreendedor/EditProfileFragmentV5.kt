/*
 * Edits the signed-in account's profile in one form that works in a company mode or a professional
 * mode, chosen by whether the loaded professional's categories include "CONTRATANTE".
 * onViewCreated fills the form from SuperAtivaRepository, relabels it for the mode and wires three
 * buttons: add a profession through the API, show the terms contract, and save. Saving reads the
 * fields back and sends them in one updateProfile call keyed by the professional's id. On success
 * it writes the returned Professional into the repository before leaving the screen. The
 * categories list lives in the fragment between the add dialog and the save, and each API callback
 * returns early once the fragment is no longer added.
 */
package com.example.superempreendedor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.superempreendedor.databinding.FragmentEditProfileV6Binding
import org.json.JSONObject

class EditProfileFragmentV5 : Fragment() {

    /**
     * Backing binding, set in onCreateView and cleared in onDestroyView, so it is null whenever no
     * view exists.
     */
    private var _binding: FragmentEditProfileV6Binding? = null
    /**
     * Throws if read while _binding is null; the asynchronous callbacks below reach it only after
     * their isAdded check.
     */
    private val binding get() = _binding!!

    /**
     * Photo or logo reference sent unchanged on save. Only onViewCreated assigns it, so the save
     * carries over the value loaded there.
     */
    private var selectedPhotoName: String = ""
    /**
     * Working copy of the account's categories, seeded in onViewCreated and extended by the
     * add-profession dialog without duplicates. It is joined with commas on save, and in company
     * mode it still holds CONTRATANTE, so that marker goes back with the save.
     */
    private val currentCategoriesList = mutableListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEditProfileV6Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val prof = SuperAtivaRepository.currentProfessional
        // The mode comes from the loaded professional, not from currentCompany, and the same flag
        // is passed to saveProfileChanges.
        val isCompany = prof.categories.contains("CONTRATANTE")

        // The fields and functions under containerExperiences are filled in both modes: hidden in
        // company mode, they are still sent on save and keep the account's values.
        binding.etCoursesInfo.setText(prof.coursesInfo)
        binding.etExperiences.setText(prof.experiences)
        binding.etPracticalSkills.setText(prof.practicalSkills)
        binding.etPreferredZones.setText(prof.preferredZones)
        binding.etUniformSize.setText(prof.uniformSize)
        binding.cbHasMei.isChecked = prof.hasMei
        // The checkbox only shows whether any declaration is stored. On save a checked box sends
        // the single marker DECLARADO_REGISTRO_ATIVO and an unchecked one an empty string, so the
        // stored text itself is not sent back.
        binding.cbRegulatedDeclaration.isChecked = prof.certifiedProfessionsDeclared.isNotEmpty()
        // Cleared before refilling because the fragment instance, and this list with it, survives
        // view recreation, for example when returning from the back stack. Without it, entries
        // would be duplicated.
        currentCategoriesList.clear()
        currentCategoriesList.addAll(prof.categories)
        updateCategoriesDisplay()

        if (isCompany) {
            binding.containerExperiences.visibility = View.GONE
            binding.tilAddress.hint = "Endereço da Empresa"
            binding.tilName.hint = "Razão Social / Nome Fantasia"
            binding.txtEditPhoto.text = "Alterar Logo da Empresa"
            binding.txtPixWarning.text = "* Cadastre a chave Pix da empresa para estornos de cobranças."

            // Company contact fields fall back to the professional's own data when empty
            val company = SuperAtivaRepository.currentCompany
            binding.etName.setText(company.name)
            binding.etAddress.setText(company.address)
            binding.etEmail.setText(company.email.takeIf { it.isNotEmpty() } ?: prof.email)
            binding.etPhone.setText(company.phone.takeIf { it.isNotEmpty() } ?: prof.phone)
            binding.etPixKey.setText(company.pixKey.takeIf { it.isNotEmpty() } ?: prof.pixKey)
            // A null logoUrl becomes an empty string, so the save sends an empty value rather than
            // null.
            selectedPhotoName = company.logoUrl ?: ""
        } else {
            binding.containerExperiences.visibility = View.VISIBLE
            binding.tilAddress.hint = "Endereço Residencial (Bairro em Manaus)"
            binding.tilName.hint = "Nome Completo"
            binding.txtEditPhoto.text = "Alterar Foto de Perfil"
            binding.txtPixWarning.text = "* Os repasses são liquidados via Pix pós check-out aprovado."

            binding.etName.setText(prof.name)
            binding.etAddress.setText(prof.address)
            binding.etEmail.setText(prof.email)
            binding.etPhone.setText(prof.phone)
            binding.etPixKey.setText(prof.pixKey)

            selectedPhotoName = prof.profilePhoto

            // Only professional mode sets a listener on this button.
            binding.btnAddProfession.setOnClickListener {
                showAddProfessionDialog()
            }
        }

        binding.btnViewSignedContract.setOnClickListener {
            showTermsContractDialog()
        }

        binding.btnSaveProfile.setOnClickListener {
            saveProfileChanges(isCompany)
        }
    }

    /**
     * Rebuilds the summary from the whole list each time, e.g. [Garçom, Eletricista] shows "Suas
     * funções: Garçom, Eletricista".
     */
    private fun updateCategoriesDisplay() {
        val displayStr = if (currentCategoriesList.isEmpty()) {
            "Nenhuma função selecionada."
        } else {
            "Suas funções: " + currentCategoriesList.joinToString(", ")
        }
        binding.txtSelectedCategories.text = displayStr
    }

    private fun showAddProfessionDialog() {
        val input = EditText(requireContext())
        input.hint = "Nome da profissão (Ex: Garçom, Eletricista)"
        // setPadding takes raw pixels, not dp.
        input.setPadding(40, 30, 40, 30)
        AlertDialog.Builder(requireContext())
            .setTitle("Adicionar Função ao Perfil")
            .setMessage("Digite a função que você exerce. O sistema verificará automaticamente para evitar duplicatas.")
            .setView(input)
            .setPositiveButton("Adicionar") { _, _ ->
                val newName = input.text.toString().trim()
                // Blank or whitespace-only input is dropped silently and sends no request.
                if (newName.isNotEmpty()) {
                    // A non-numeric id becomes null and is passed on as null.
                    val userId = SuperAtivaRepository.currentProfessional.id.toIntOrNull()
                    SuperAtivaApiClient.createProfession(newName, false, null, userId, object : SuperAtivaApiClient.ApiCallback<JSONObject> {
                        override fun onSuccess(result: JSONObject) {
                            if (!isAdded) return
                            // The list stores the name the server returns, which need not match
                            // what was typed, and the duplicate check below compares that name.
                            // getJSONObject and getString throw JSONException if a key is missing.
                            val profObj = result.getJSONObject("profession")
                            val matchedName = profObj.getString("name")
                            val message = result.getString("message")
                            
                            // Exact, case-sensitive match; a name already in the list only shows
                            // the server's message.
                            if (!currentCategoriesList.contains(matchedName)) {
                                currentCategoriesList.add(matchedName)
                                updateCategoriesDisplay()
                            }
                            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                        }

                        override fun onError(error: String) {
                            if (!isAdded) return
                            Toast.makeText(requireContext(), "Erro: $error", Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun showTermsContractDialog() {
        // Shown before the request starts, because the dialog opens only when a callback arrives.
        Toast.makeText(requireContext(), "Carregando Contrato Digital...", Toast.LENGTH_SHORT).show()
        SuperAtivaApiClient.fetchTerms(object : SuperAtivaApiClient.ApiCallback<TermsResponse> {
            override fun onSuccess(result: TermsResponse) {
                if (!isAdded) return
                // The full hash is passed here; the modal truncates it for display.
                displayContractModal(result.version, result.hash, result.content)
            }

            override fun onError(error: String) {
                if (!isAdded) return
                // Offline fallback when the terms cannot be fetched
                val fallbackText = """
                    CONTRATO DIGITAL DE INTERMEDIAÇÃO TECNOLÓGICA POR ADESÃO ELETRÔNICA
                    
                    Versão 2026.1 (MP 2.200-2/2001 e Lei 14.063/2020)
                    
                    1. Inexistência de Vínculo Empregatício (CLT Art. 3º);
                    2. Modelo de Custódia Financeira Escrow via Pix;
                    3. Taxas Dinâmicas de Intermediação;
                    4. Proteção de Dados Pessoais (LGPD).
                """.trimIndent()
                // Fallback values go through the same modal as a fetched response.
                displayContractModal("2026.1", "sha256_superativa_contract_2026", fallbackText)
            }
        })
    }

    private fun displayContractModal(version: String, hash: String, content: String) {
        val scrollView = ScrollView(requireContext())
        val textView = TextView(requireContext())
        textView.text = content
        textView.setPadding(40, 30, 40, 30)
        textView.textSize = 13f
        // Context.getColor(int) requires API level 23 or later.
        textView.setTextColor(requireContext().getColor(R.color.on_secondary_fixed))
        textView.setLineSpacing(4f, 1.1f)
        scrollView.addView(textView)

        AlertDialog.Builder(requireContext())
            .setTitle("Contrato Digital e Termos (v$version)")
            .setMessage("Hash de Assinatura: ${hash.take(16)}...")
            .setView(scrollView)
            .setPositiveButton("Entendido", null)
            .show()
    }

    /**
     * Only name, email, phone and address are checked, after trimming, so a field of spaces counts
     * as empty. In company mode the hidden fields are still read and sent.
     */
    private fun saveProfileChanges(isCompany: Boolean) {
        val name = binding.etName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val address = binding.etAddress.text.toString().trim()
        val pixKey = binding.etPixKey.text.toString().trim()

        val coursesInfo = binding.etCoursesInfo.text.toString().trim()
        val experiences = binding.etExperiences.text.toString().trim()
        val practicalSkills = binding.etPracticalSkills.text.toString().trim()
        val preferredZones = binding.etPreferredZones.text.toString().trim()
        val uniformSize = binding.etUniformSize.text.toString().trim()
        val hasMei = binding.cbHasMei.isChecked
        val certDeclared = if (binding.cbRegulatedDeclaration.isChecked) "DECLARADO_REGISTRO_ATIVO" else ""

        // Joined with "," and no space, unlike the ", " used for display; an empty list sends an
        // empty string.
        val categoriesJoined = currentCategoriesList.joinToString(",")

        if (name.isNotEmpty() && email.isNotEmpty() && phone.isNotEmpty() && address.isNotEmpty()) {
            // Disabled so repeated taps cannot start a second save while one is pending; both
            // callbacks enable it again.
            binding.btnSaveProfile.isEnabled = false

            val userId = SuperAtivaRepository.currentProfessional.id
            // Arguments are positional and must follow updateProfile's parameter order. Several
            // slots here are fixed literals rather than form values.
            SuperAtivaApiClient.updateProfile(
                userId,
                name,
                email,
                phone,
                address,
                experiences,
                selectedPhotoName,
                practicalSkills,
                "Integral / Parcial",
                categoriesJoined,
                "",
                "",
                "",
                pixKey,
                coursesInfo,
                practicalSkills,
                certDeclared,
                preferredZones,
                uniformSize,
                hasMei,
                null,
                object : SuperAtivaApiClient.ApiCallback<Professional> {
                    override fun onSuccess(result: Professional) {
                        if (!isAdded) return
                        binding.btnSaveProfile.isEnabled = true
                        // Replaces the cached professional so other screens read the saved values.
                        SuperAtivaRepository.currentProfessional = result
                        // The company's dashboard and form read currentCompany: same id, saved values.
                        if (isCompany) SuperAtivaRepository.currentCompany = Company.of(result)
                        Toast.makeText(requireContext(), "Perfil atualizado com sucesso!", Toast.LENGTH_SHORT).show()
                        // Runs after the repository update, so the previous screen reads the new
                        // data when it returns.
                        findNavController().popBackStack()
                    }

                    override fun onError(error: String) {
                        if (!isAdded) return
                        // The form keeps what was typed, so the user can retry.
                        binding.btnSaveProfile.isEnabled = true
                        Toast.makeText(requireContext(), "Erro ao salvar perfil: $error", Toast.LENGTH_LONG).show()
                    }
                }
            )
        } else {
            // No request is made and the button stays enabled.
            Toast.makeText(requireContext(), "Preencha todos os campos obrigatórios.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, while the fragment instance and currentCategoriesList can
        // outlive it.
        _binding = null
    }
}
