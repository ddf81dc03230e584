/*
 * Collects sign-up data for a person or company, checks it locally, and sends it to
 * SuperAtivaApiClient.register along with the contract version and hash. When the view is created
 * it asks the API for the current terms. Success replaces the version, hash and text, while
 * failure only swaps the text for a local copy. The terms dialog shows that text and can tick the
 * acceptance box. Registration needs that box, all fields filled and a document length that
 * matches the chosen type. On success it stores the credentials and the returned Professional in
 * SuperAtivaRepository, then opens the company or professional dashboard according to the first
 * category.
 */
package com.example.superempreendedor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.superempreendedor.databinding.FragmentRegisterV2Binding

class RegisterFragmentV2 : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws a
     * NullPointerException if read outside that window, which is why late callbacks check isAdded
     * before touching views.
     */
    private var _binding: FragmentRegisterV2Binding? = null
    private val binding get() = _binding!!

    /**
     * Drives both the length check (11 for CPF, 14 for CNPJ) and the docType sent to the API; only
     * the radio group listener changes it.
     */
    private var docType = "CPF"
    /**
     * Created in onViewCreated; the registration success callback relies on that having run first.
     */
    private lateinit var sessionManager: SessionManager

    // Estado sincronizado com o backend
    private var currentTermsVersion = "2026.1"
    /**
     * Version and hash keep these initial values unless fetchTerms succeeds; the register call
     * sends whatever they hold at the moment the button is tapped.
     */
    private var currentTermsHash = "sha256_superativa_contract_2026"
    /**
     * Read by showTermsDialog, so a dialog opened before the fetch answers shows this loading
     * message.
     */
    private var loadedTermsText = "Carregando Contrato Digital de Intermediação Tecnológica..."

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionManager = SessionManager(requireContext())

        // Sincroniza os termos dinâmicos com o backend ao entrar na tela
        SuperAtivaApiClient.fetchTerms(object : SuperAtivaApiClient.ApiCallback<TermsResponse> {
            override fun onSuccess(result: TermsResponse) {
                // The answer may arrive after the user has left the screen, so a detached fragment
                // ignores it.
                if (!isAdded) return
                currentTermsVersion = result.version
                currentTermsHash = result.hash
                loadedTermsText = result.content
            }

            // Only the text changes here; version and hash stay as they were, so a later
            // registration sends the initial pair alongside the local text.
            override fun onError(error: String) {
                // Texto local usado quando os termos não puderem ser obtidos
                loadedTermsText = "CONTRATO DIGITAL DE INTERMEDIAÇÃO TECNOLÓGICA POR ADESÃO ELETRÔNICA\n\n" +
                    "Versão 2026.1 (MP 2.200-2/2001 e Lei 14.063/2020)\n\n" +
                    "1. Inexistência de Vínculo Empregatício (CLT Art. 3º);\n" +
                    "2. Modelo de Custódia Financeira Escrow via Pix;\n" +
                    "3. Taxas Dinâmicas de Conveniência (2%, 5%, 8%);\n" +
                    "4. Blindagem por Cláusula de Indenidade e Regresso;\n" +
                    "5. Cláusula de Não-Circunvenção (Exclusividade 12 meses);\n" +
                    "6. Responsabilidade por Normas Regulamentadoras (NRs);\n" +
                    "7. Proteção de Dados Pessoais (LGPD)."
            }
        })

        // Alterador de tipo de documento CPF vs CNPJ
        binding.rgDocType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_cpf) {
                // Every checked id other than rb_cpf falls to the else branch and selects CNPJ;
                // the button colour changes with the type.
                docType = "CPF"
                binding.tilDocument.hint = "Número do CPF (apenas números)"
                binding.btnRegister.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(requireContext(), R.color.primary_container)
                )
            } else {
                docType = "CNPJ"
                binding.tilDocument.hint = "Número do CNPJ (apenas números)"
                binding.btnRegister.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(requireContext(), R.color.on_secondary_fixed)
                )
            }
        }

        // Abrir leitura integral do Contrato Digital em caixa de diálogo
        binding.btnReadTerms.setOnClickListener {
            showTermsDialog()
        }

        // Botão registrar e assinar a versão do contrato
        binding.btnRegister.setOnClickListener {
            performRegistration()
        }

        binding.btnGoToLogin.setOnClickListener {
            // Pops back to the previous destination rather than navigating forward, so this screen
            // leaves the back stack.
            findNavController().popBackStack()
        }
    }

    /**
     * Builds a scrollable TextView in code so long contracts fit; the text is read when the dialog
     * opens, so a fetch finishing afterwards does not update a dialog already shown.
     */
    private fun showTermsDialog() {
        val scrollView = ScrollView(requireContext())
        val tv = TextView(requireContext())
        tv.text = loadedTermsText
        tv.textSize = 13f
        tv.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.on_background))
        // setPadding takes pixels, so the visible spacing varies with screen density.
        tv.setPadding(32, 24, 32, 24)
        scrollView.addView(tv)

        AlertDialog.Builder(requireContext())
            .setTitle("Contrato Digital de Intermediação (v$currentTermsVersion)")
            .setView(scrollView)
            .setPositiveButton("Li e Aceito o Contrato") { d, _ ->
                binding.cbAcceptTerms.isChecked = true
                // Accepting here ticks cbAcceptTerms, the flag performRegistration checks before
                // sending.
                d.dismiss()
            }
            .setNegativeButton("Fechar") { d, _ ->
                d.dismiss()
            }
            .show()
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: empty fields, then
     * unaccepted terms, then document length.
     */
    private fun performRegistration() {
        val name = binding.etName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        // The password is not trimmed, unlike the other fields, so leading or trailing spaces are
        // kept.
        val pass = binding.etPassword.text.toString()
        val document = binding.etDocument.text.toString().trim()
        val acceptedTerms = binding.cbAcceptTerms.isChecked

        if (name.isEmpty() || email.isEmpty() || pass.isEmpty() || document.isEmpty()) {
            Toast.makeText(requireContext(), "Por favor, preencha todos os campos.", Toast.LENGTH_SHORT).show()
            return
        }

        if (!acceptedTerms) {
            Toast.makeText(
                requireContext(),
                "É obrigatório ler e aceitar o Contrato Digital de Intermediação para prosseguir.",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // Validações numéricas de tamanho de documento
        if (docType == "CPF" && document.length != 11) {
            // Only the length of the trimmed text is compared; e.g. an 11-character entry passes
            // as CPF but is rejected when CNPJ is selected.
            Toast.makeText(requireContext(), "O CPF deve conter exatamente 11 dígitos.", Toast.LENGTH_SHORT).show()
            return
        }
        if (docType == "CNPJ" && document.length != 14) {
            Toast.makeText(requireContext(), "O CNPJ deve conter exatamente 14 dígitos.", Toast.LENGTH_SHORT).show()
            return
        }

        // Obtém o ANDROID_ID do aparelho, com valor padrão em caso de falha
        val deviceUuid = try {
            // Falls back to a fixed label when the setting returns null or the lookup throws, so
            // deviceUuid is never null.
            android.provider.Settings.Secure.getString(
                requireContext().contentResolver,
                android.provider.Settings.Secure.ANDROID_ID
            ) ?: "device_android_app"
        } catch (e: Exception) {
            "device_android_app"
        }

        // Registra profissional / empresa com a versão e o hash do contrato aceito
        SuperAtivaApiClient.register(
            name = name,
            email = email,
            password = pass,
            docType = docType,
            document = document,
            termsAccepted = true,
            termsVersion = currentTermsVersion,
            termsHash = currentTermsHash,
            deviceUuid = deviceUuid,
            callback = object : SuperAtivaApiClient.ApiCallback<Professional> {
                override fun onSuccess(result: Professional) {
                    // Registration can finish after the user leaves; without this check
                    // requireContext and findNavController would throw on a detached fragment.
                    if (!isAdded) return
                    // Salva as credenciais da sessão
                    sessionManager.saveCredentials(email, pass)
                    // Replaces the repository's professional object, so later mission payments and
                    // course completions change this account.
                    SuperAtivaRepository.currentProfessional = result
                    // Only the first category decides the role; an empty list yields PRESTADOR and
                    // leads to the professional dashboard.
                    val role = if (result.categories.isNotEmpty()) result.categories[0] else "PRESTADOR"

                    if (role == "CONTRATANTE") {
                        // A contracting account also becomes the repository's current company,
                        // built from the returned id and name.
                        SuperAtivaRepository.currentCompany = Company(result.id, result.name)
                        Toast.makeText(requireContext(), "Empresa cadastrada e Contrato Digital assinado com sucesso!", Toast.LENGTH_SHORT).show()
                        findNavController().navigate(R.id.action_RegisterFragment_to_EmpresaDashboardFragment)
                    } else {
                        Toast.makeText(requireContext(), "Cadastro realizado e Contrato Digital assinado com sucesso!", Toast.LENGTH_SHORT).show()
                        findNavController().navigate(R.id.action_RegisterFragment_to_ProfissionalDashboardFragment)
                    }
                }

                override fun onError(error: String) {
                    if (!isAdded) return
                    // Shows the API's error text unchanged.
                    Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }
}
