/*
 * A click on the login button first checks both fields, then disables the button, shows the
 * spinner and calls SuperAtivaApiClient.login, reacting in its callback. On success the
 * credentials go to SessionManager and the returned Professional becomes
 * SuperAtivaRepository.currentProfessional, which later screens read. On error the button and
 * spinner are restored and the server's message is shown.
 */
package com.example.superempreendedor

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Start screen: logs in with e-mail and password and opens the dashboard of the account's role.
 */
class LoginFragment : Fragment(R.layout.fragment_login) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sessionManager = SessionManager(requireContext())
        val etEmail = view.findViewById<EditText>(R.id.et_email)
        val etPassword = view.findViewById<EditText>(R.id.et_password)
        val btnLogin = view.findViewById<View>(R.id.btn_login)
        val pbLoading = view.findViewById<ProgressBar>(R.id.pb_loading)

        btnLogin.setOnClickListener {
            val email = etEmail.text.toString().trim()
            val pass = etPassword.text.toString()
            if (email.isEmpty() || pass.isEmpty()) {
                Toast.makeText(requireContext(), "Informe e-mail e senha.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Disabled while the request is in flight; an error enables it again, success leaves the screen.
            btnLogin.isEnabled = false
            pbLoading.visibility = View.VISIBLE
            SuperAtivaApiClient.login(email, pass, object : SuperAtivaApiClient.ApiCallback<Professional> {
                override fun onSuccess(result: Professional) {
                    // The reply can arrive after the fragment has left its activity;
                    // requireContext and findNavController would then throw, so the result is
                    // dropped.
                    if (!isAdded) return
                    // Credentials are written only after a successful login, so a failed attempt
                    // leaves any stored ones untouched.
                    sessionManager.saveCredentials(email, pass)
                    SuperAtivaRepository.currentProfessional = result
                    // The role is read as RegisterFragmentV2 reads it: the first category.
                    val role = if (result.categories.isNotEmpty()) result.categories[0] else "PRESTADOR"
                    // currentCompany is set before navigating because the company dashboard reads
                    // it in onViewCreated; categories ["CONTRATANTE", "Farmacêutico"] lead there,
                    // while an empty list counts as "PRESTADOR".
                    if (role == "CONTRATANTE") {
                        SuperAtivaRepository.currentCompany = Company.of(result)
                        findNavController().navigate(R.id.action_LoginFragment_to_EmpresaDashboardFragment)
                    } else {
                        findNavController().navigate(R.id.action_LoginFragment_to_ProfissionalDashboardFragment)
                    }
                }

                override fun onError(error: String) {
                    if (!isAdded) return
                    btnLogin.isEnabled = true
                    pbLoading.visibility = View.GONE
                    Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
                }
            })
        }

        view.findViewById<View>(R.id.btn_go_to_register).setOnClickListener {
            findNavController().navigate(R.id.action_LoginFragment_to_RegisterFragment)
        }
    }
}
