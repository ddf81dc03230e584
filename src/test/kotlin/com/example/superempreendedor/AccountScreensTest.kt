/*
 * Each test seeds accounts through register or through direct SuperAtivaApiClient calls wrapped in
 * await, starts MainActivityV5 with launch, then drives the real screens through the small
 * extension helpers below. Taps run their listeners at once, so validation toasts are asserted
 * straight after a click, while anything the API answers is polled with waitUntil or
 * waitForScreen. Results are read back from ShadowToast, ShadowDialog, recycler rows and
 * SuperAtivaRepository, and some are cross-checked with a fresh API call. SuperAtivaRepository
 * keeps its values between tests, so no test may rely on it starting empty.
 */
package com.example.superempreendedor

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Log in, register, edit profile, notifications and support (opened from the options menu), each
 * run through the app's own screens against the backend stand-in.
 */
class AccountScreensTest : AppTest() {

    /** Each test names its company apart, as currentCompany outlives a test. */
    private fun registerCompany(name: String = "Distribuidora Rio Negro") = register(name, "compras@mercado.com", "CNPJ", "12345678000199")

    /**
     * setText fills the field directly; no key events or focus changes happen.
     */
    private fun MainActivityV5.type(id: Int, text: String) = view<EditText>(id).setText(text)

    /**
     * performClick runs the listener synchronously on the test thread.
     */
    private fun MainActivityV5.click(id: Int) = view<View>(id).performClick()

    /**
     * Only the view's own visibility counts, not whether a parent is hidden.
     */
    private fun MainActivityV5.shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    /** Picks an options-menu item as a tap on it does. */
    private fun MainActivityV5.pick(id: Int, screen: Int) {
        // The item must be visible first. onOptionsItemSelected is then called directly with it,
        // bypassing the menu UI, and the screen it opens is awaited.
        waitUntil("menu item shown") { menuItem(id).isVisible }
        onOptionsItemSelected(menuItem(id))
        waitForScreen(screen)
    }

    /**
     * Only the latest toast is read, and it is null when none was shown, so checks after async
     * work poll until its text matches.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Visible texts under [view], depth first. */
    private fun texts(view: View): List<String> = when {
        // Invisible and gone views drop out with their whole subtree. Text-bearing views, buttons
        // included, give their text, and group children are walked in child order.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The cast assumes the latest dialog is an androidx AlertDialog; any other kind fails here.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun dialogTexts() = texts(latestDialog().window!!.decorView)

    /** Taps the latest dialog's positive button; its handler runs on the main looper. */
    private fun tapPositive() {
        val dialog = latestDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Dismissal is posted to the main looper, so this waits until the dialog reports it is no
        // longer showing.
        waitUntil("the dialog closed") { !dialog.isShowing }
    }

    /** The rows a recycler shows, once it holds [count] items. */
    private fun MainActivityV5.rows(id: Int, count: Int): List<View> {
        val list = view<RecyclerView>(id)
        // Both counts must match: itemCount shows the adapter holds the data, and childCount shows
        // the rows are laid out, since getChildAt only reaches laid-out rows.
        waitUntil("$count rows") { list.adapter?.itemCount == count && list.childCount == count }
        return (0 until count).map { list.getChildAt(it) }
    }

    // ------------------------------------------------------------------ log in and register

    @Test
    fun loginRefusesEmptyFieldsAndShowsTheServersMessage() {
        register("Ana Souza", "ana@exemplo.com")
        val activity = launch()
        activity.click(R.id.btn_login)
        // Empty fields are refused before any request, so the toast is there at once.
        assertEquals("Informe e-mail e senha.", toast())

        activity.type(R.id.et_email, "ana@exemplo.com")
        activity.type(R.id.et_password, "errada")
        activity.click(R.id.btn_login)
        // The wrong password is judged by the server, so its reply is polled until the toast
        // carries its message.
        waitUntil("the server's message") { toast() == "E-mail ou senha inválidos." }
        // After a refused password the button is enabled again and the login screen stays current.
        assertTrue(activity.view<View>(R.id.btn_login).isEnabled)
        assertEquals(R.id.LoginFragment, activity.nav().currentDestination?.id)
    }

    @Test
    fun registerShowsTheStandInsTermsAndACnpjLandsOnTheCompanyDashboard() {
        val activity = launch()
        activity.click(R.id.btn_go_to_register)
        activity.waitForScreen(R.id.RegisterFragment)
        // Once this reply is in, so is the screen's own earlier fetch.
        val terms = await<TermsResponse> { SuperAtivaApiClient.fetchTerms(it) }.getOrThrow()
        activity.click(R.id.btn_read_terms)
        // The dialog's title carries the terms version, and its body holds the full terms text
        // fetched above.
        assertTrue(dialogTexts().containsAll(listOf("Contrato Digital de Intermediação (v${terms.version})", terms.content)))
        tapPositive()
        // Accepting the terms dialog ticks the checkbox.
        assertTrue(activity.view<CheckBox>(R.id.cb_accept_terms).isChecked)

        activity.click(R.id.rb_cnpj)
        // Choosing CNPJ swaps the document field's hint.
        assertEquals("Número do CNPJ (apenas números)", activity.view<TextInputLayout>(R.id.til_document).hint)
        activity.type(R.id.et_name, "Padaria Pão Quente")
        activity.type(R.id.et_email, "compras@mercado.com")
        activity.type(R.id.et_password, "senha123")
        activity.type(R.id.et_document, "12345678000199")
        activity.click(R.id.btn_register)
        activity.waitForScreen(R.id.EmpresaDashboardFragment)
        // The success toast names the signed contract, and the company's name is then current in
        // the repository.
        assertEquals("Empresa cadastrada e Contrato Digital assinado com sucesso!", toast())
        assertEquals("Padaria Pão Quente", SuperAtivaRepository.currentCompany.name)
        // A CNPJ registration stores both the company and an account whose only category is
        // CONTRATANTE.
        assertEquals(listOf("CONTRATANTE"), SuperAtivaRepository.currentProfessional.categories)
    }

    @Test
    fun registerChecksFieldsTermsAndDocumentLengthThenACpfLandsOnTheProfessionalDashboard() {
        val activity = launch()
        activity.click(R.id.btn_go_to_register)
        activity.waitForScreen(R.id.RegisterFragment)
        activity.click(R.id.btn_register)
        // Checks run in order: filled fields, then accepted terms, then document length for the
        // chosen type.
        assertEquals("Por favor, preencha todos os campos.", toast())

        activity.type(R.id.et_name, "Ana Souza")
        activity.type(R.id.et_email, "ana@exemplo.com")
        activity.type(R.id.et_password, "senha123")
        activity.type(R.id.et_document, "1234567890")
        activity.click(R.id.btn_register)
        assertEquals("É obrigatório ler e aceitar o Contrato Digital de Intermediação para prosseguir.", toast())

        activity.click(R.id.cb_accept_terms)
        activity.click(R.id.btn_register)
        // The same ten digits fail as a CPF, which needs 11, and as a CNPJ, which needs 14.
        assertEquals("O CPF deve conter exatamente 11 dígitos.", toast())
        activity.click(R.id.rb_cnpj)
        activity.click(R.id.btn_register)
        assertEquals("O CNPJ deve conter exatamente 14 dígitos.", toast())

        activity.click(R.id.rb_cpf)
        // Back on CPF, eleven digits pass and registration goes through.
        activity.type(R.id.et_document, "12345678901")
        activity.click(R.id.btn_register)
        activity.waitForScreen(R.id.ProfissionalDashboardFragment)
        assertEquals("Cadastro realizado e Contrato Digital assinado com sucesso!", toast())
        assertEquals("Olá, Ana Souza", activity.view<TextView>(R.id.title_text).text.toString())
    }

    // ------------------------------------------------------------------ edit profile

    /** Types [name] into the add-profession dialog and waits for the server's message. */
    private fun MainActivityV5.addProfession(name: String, message: String) {
        click(R.id.btn_add_profession)
        // The dialog's input has no id known here, so the first EditText under the dialog is found
        // depth first.
        fun editText(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) }
        }
        editText(latestDialog().window!!.decorView)!!.setText(name)
        tapPositive()
        waitUntil(message) { toast() == message }
    }

    @Test
    fun editProfileAddsProfessionsAndSavesEveryFieldAsTheCurrentProfessional() {
        register("Ana Souza", "ana@exemplo.com")
        val activity = launch().logIn("ana@exemplo.com", R.id.ProfissionalDashboardFragment)
        activity.click(R.id.img_settings_icon)
        activity.waitForScreen(R.id.EditProfileFragment)
        assertEquals("Ana Souza", activity.view<EditText>(R.id.et_name).text.toString())
        assertEquals("ana@exemplo.com", activity.view<EditText>(R.id.et_email).text.toString())
        assertTrue(activity.shown(R.id.container_experiences))

        activity.addProfession("Cuidador de Idosos", "Profissão \"Cuidador de Idosos\" cadastrada com sucesso!")
        // Written another way, the seed's "Garçom" comes back instead of a new profession.
        activity.addProfession("garcom", "A profissão \"Garçom\" já existe e foi usada para evitar duplicidade.")
        // Categories keep their order: the starting PRESTADOR, then each addition, with the
        // duplicate adding the existing Garçom rather than garcom.
        assertEquals("Suas funções: PRESTADOR, Cuidador de Idosos, Garçom",
            activity.view<TextView>(R.id.txt_selected_categories).text.toString())

        activity.type(R.id.et_name, "Ana Souza Lima")
        activity.type(R.id.et_phone, "(92) 98888-7777")
        activity.type(R.id.et_address, "Rua das Flores, 10 - Adrianópolis")
        activity.type(R.id.et_pix_key, "ana@exemplo.com")
        activity.type(R.id.et_experiences, "Dois anos em eventos")
        activity.type(R.id.et_practical_skills, "Atendimento")
        activity.type(R.id.et_courses_info, "Boas práticas")
        activity.type(R.id.et_preferred_zones, "Zona Sul")
        activity.type(R.id.et_uniform_size, "M")
        activity.click(R.id.cb_has_mei)
        activity.click(R.id.cb_regulated_declaration)
        activity.click(R.id.btn_save_profile)
        activity.waitForScreen(R.id.ProfissionalDashboardFragment)
        assertEquals("Perfil atualizado com sucesso!", toast())
        // The saved name replaces the old one in the dashboard greeting.
        assertEquals("Olá, Ana Souza Lima", activity.view<TextView>(R.id.title_text).text.toString())

        val saved = SuperAtivaRepository.currentProfessional
        // The practical-skills text is expected in both skills and practicalSkills, ticking the
        // regulated declaration gives DECLARADO_REGISTRO_ATIVO, and availability is expected as
        // Integral / Parcial without being typed.
        assertEquals(
            listOf("Ana Souza Lima", "ana@exemplo.com", "(92) 98888-7777", "Rua das Flores, 10 - Adrianópolis", "ana@exemplo.com",
                "Dois anos em eventos", "Atendimento", "Atendimento", "Boas práticas", "Zona Sul", "M",
                "DECLARADO_REGISTRO_ATIVO", "Integral / Parcial"),
            listOf(saved.name, saved.email, saved.phone, saved.address, saved.pixKey, saved.experiences, saved.skills,
                saved.practicalSkills, saved.coursesInfo, saved.preferredZones, saved.uniformSize,
                saved.certifiedProfessionsDeclared, saved.availability))
        // Ticking cb_has_mei saves hasMei as true.
        assertTrue(saved.hasMei)
        assertEquals(listOf("PRESTADOR", "Cuidador de Idosos", "Garçom"), saved.categories)
        // What the app now holds is what the backend keeps.
        assertEquals(saved, await<Professional> { SuperAtivaApiClient.login("ana@exemplo.com", "senha123", it) }.getOrThrow())
    }

    @Test
    fun editProfileInCompanyModeShowsTheSignedContractRequiresItsFieldsAndKeepsWhatItSaves() {
        val company = registerCompany("Farmácia Saúde")
        // One published mission, later expected as Inventário Noturno on the dashboard.
        publishMission(company)
        // The account also names a profession and has professional fields the company form hides.
        await<Professional> {
            SuperAtivaApiClient.updateProfile(company.id, company.name, company.email, "", "", "", "", "", "", "CONTRATANTE,Farmacêutico",
                "", "", "", "", uniformSize = "M", hasMei = true, callback = it)
        }.getOrThrow()
        val activity = launch().logIn("compras@mercado.com", R.id.EmpresaDashboardFragment)
        activity.click(R.id.img_settings_icon)
        activity.waitForScreen(R.id.EditProfileFragment)
        // In company mode the professional sections are hidden and the photo label speaks of a
        // logo.
        assertFalse(activity.shown(R.id.container_experiences))
        assertEquals("Alterar Logo da Empresa", activity.view<TextView>(R.id.txt_edit_photo).text.toString())
        assertEquals("Farmácia Saúde", activity.view<EditText>(R.id.et_name).text.toString())
        assertEquals("compras@mercado.com", activity.view<EditText>(R.id.et_email).text.toString())

        val terms = await<TermsResponse> { SuperAtivaApiClient.fetchTerms(it) }.getOrThrow()
        activity.click(R.id.btn_view_signed_contract)
        // This toast appears at once; the dialog shows only after the contract has loaded.
        assertEquals("Carregando Contrato Digital...", toast())
        waitUntil("the contract dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts().containsAll(listOf("Contrato Digital e Termos (v${terms.version})",
            "Hash de Assinatura: ${terms.hash.take(16)}...", terms.content)))
        tapPositive()

        // The address (and phone) start empty for a new company.
        activity.click(R.id.btn_save_profile)
        // Saving with required fields empty keeps the form open.
        assertEquals("Preencha todos os campos obrigatórios.", toast())
        assertEquals(R.id.EditProfileFragment, activity.nav().currentDestination?.id)

        // Saved, the company's new name heads its dashboard, which still lists its missions, and
        // the form shows the new name and address, also after logging in again.
        activity.type(R.id.et_name, "Farmácia Saúde Total")
        activity.type(R.id.et_address, "Rua das Flores, 10")
        activity.type(R.id.et_phone, "(92) 98888-0000")
        activity.click(R.id.btn_save_profile)
        activity.waitForScreen(R.id.EmpresaDashboardFragment)
        assertEquals("Perfil atualizado com sucesso!", toast())
        assertEquals("Farmácia Saúde Total", activity.view<TextView>(R.id.title_text).text.toString())
        val saved = SuperAtivaRepository.currentProfessional
        // Fields that the company form hides keep the values set through updateProfile above.
        assertEquals(Triple(listOf("CONTRATANTE", "Farmacêutico"), "M", true), Triple(saved.categories, saved.uniformSize, saved.hasMei))
        assertEquals("Inventário Noturno", activity.rows(R.id.recycler_missions, 1)[0].findViewById<TextView>(R.id.txt_title).text.toString())
        fun assertFormShowsTheSavedCompany() {
            activity.click(R.id.img_settings_icon)
            activity.waitForScreen(R.id.EditProfileFragment)
            assertEquals("Farmácia Saúde Total", activity.view<EditText>(R.id.et_name).text.toString())
            assertEquals("Rua das Flores, 10", activity.view<EditText>(R.id.et_address).text.toString())
        }
        assertFormShowsTheSavedCompany()
        // The menu's logout returns to the login screen. logIn then reloads the account from the
        // API, so the form's values come from what was saved.
        activity.pick(R.id.action_logout, R.id.LoginFragment)
        activity.logIn("compras@mercado.com", R.id.EmpresaDashboardFragment)
        assertFormShowsTheSavedCompany()
    }

    // ------------------------------------------------------------------ notifications

    private fun openTicket(userId: Int, subject: String) =
        await<String> { SuperAtivaApiClient.createSupportTicket(userId, subject, "Outro Assunto", "Detalhes.", it) }.getOrThrow()

    @Test
    fun notificationsListNewestFirstWithUnreadDotsAndMarkAllRead() {
        val userId = register("Ana Souza", "ana@exemplo.com").id.toInt()
        // Each ticket adds a notification titled with its number; marking all read between the two
        // tickets leaves only the second unread.
        openTicket(userId, "Pagamento")
        await<String> { SuperAtivaApiClient.markNotificationsRead(userId, it) }.getOrThrow()
        openTicket(userId, "Check-in")
        val activity = launch().logIn("ana@exemplo.com", R.id.ProfissionalDashboardFragment)
        activity.pick(R.id.action_notifications, R.id.NotificationsFragment)

        // A lambda, so each call reads the rows afresh after the tap.
        val dots = { activity.rows(R.id.recyclerNotifications, 2).map { it.findViewById<View>(R.id.unreadDot).visibility } }
        assertEquals(listOf("Chamado #2 recebido", "Chamado #1 recebido"),
            activity.rows(R.id.recyclerNotifications, 2).map { it.findViewById<TextView>(R.id.txtNotifTitle).text.toString() })
        // Newest first: the unread #2 shows its dot and the read #1 does not.
        assertEquals(listOf(View.VISIBLE, View.GONE), dots())
        activity.click(R.id.btnMarkAllRead)
        waitUntil("marked read") { toast() == "Todas as notificações foram marcadas como lidas." }
        // After the tap both dots are gone.
        assertEquals(listOf(View.GONE, View.GONE), dots())

        // The back button returns to the dashboard of the account's role.
        activity.click(R.id.btnBackToDashboard)
        activity.waitForScreen(R.id.ProfissionalDashboardFragment)
    }

    @Test
    fun notificationsShowTheEmptyStateAndGoBackToTheCompanyDashboard() {
        registerCompany()
        val activity = launch().logIn("compras@mercado.com", R.id.EmpresaDashboardFragment)
        activity.pick(R.id.action_notifications, R.id.NotificationsFragment)
        // A company with no tickets has no notifications, so the empty state replaces the list.
        waitUntil("the empty state") { activity.shown(R.id.layoutEmptyState) }
        assertFalse(activity.shown(R.id.recyclerNotifications))
        activity.click(R.id.btnBackToDashboard)
        activity.waitForScreen(R.id.EmpresaDashboardFragment)
    }

    // ------------------------------------------------------------------ support

    private fun MainActivityV5.submitTicket(category: Int, subject: String, message: String) {
        // The spinner is set by position; positions 0 and 2 map to the categories asserted below.
        view<Spinner>(R.id.spinnerCategory).setSelection(category)
        type(R.id.etSubject, subject)
        type(R.id.etMessage, message)
        click(R.id.btnSubmitTicket)
    }

    @Test
    fun supportOpensTicketsWithTheirCategoryListedWithStatus() {
        register("Ana Souza", "ana@exemplo.com")
        val activity = launch().logIn("ana@exemplo.com", R.id.ProfissionalDashboardFragment)
        activity.pick(R.id.action_support, R.id.SupportTicketsFragment)
        waitUntil("no tickets yet") { activity.shown(R.id.txtEmptyTickets) }

        activity.submitTicket(2, "App fecha sozinho", "Ao abrir a missão o app fecha.")
        // Waiting for the first row makes sure the reply arrived before the next submission.
        activity.rows(R.id.recyclerTickets, 1)
        assertEquals("Chamado aberto com sucesso!", toast())
        // A successful submission clears the subject field.
        assertEquals("", activity.view<EditText>(R.id.etSubject).text.toString())
        activity.submitTicket(0, "Repasse", "Não recebi o repasse.")
        // Tickets list newest first, and each row's first three visible texts are its title,
        // status and category.
        assertEquals(
            listOf(
                listOf("#2 - Repasse", "OPEN", "Categoria: Dúvida sobre Pagamento / Repasse Pix"),
                listOf("#1 - App fecha sozinho", "OPEN", "Categoria: Relato de Erro / Bug no Aplicativo")),
            activity.rows(R.id.recyclerTickets, 2).map { texts(it).take(3) })

        activity.click(R.id.btnBackToDashboard)
        activity.waitForScreen(R.id.ProfissionalDashboardFragment)
    }

    @Test
    fun supportRefusesAnEmptySubjectOrMessageAndGoesBackToTheCompanyDashboard() {
        val userId = registerCompany().id.toInt()
        val activity = launch().logIn("compras@mercado.com", R.id.EmpresaDashboardFragment)
        activity.pick(R.id.action_support, R.id.SupportTicketsFragment)
        // A message left empty and a subject of only spaces are both refused with the same toast.
        for ((subject, message) in listOf("Repasse" to "", "   " to "Não recebi o repasse.")) {
            activity.submitTicket(0, subject, message)
            assertEquals("Preencha o assunto e a descrição da mensagem.", toast())
        }
        // Neither refused submission reached the API, so the company still has no tickets.
        assertTrue(await<List<SupportTicket>> { SuperAtivaApiClient.getSupportTickets(userId, it) }.getOrThrow().isEmpty())
        activity.click(R.id.btnBackToDashboard)
        activity.waitForScreen(R.id.EmpresaDashboardFragment)
    }
}
