package com.example.superempreendedor

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import backendstub.BillingStandIn
import backendstub.Store
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A company and a professional run missions from their dashboards against the backend stand-in,
 * then the rules the flow rests on.
 */
class MissionFlowTest : AppTest() {

    /**
     * Assigned anew for each test in `users()`. `login` tells the company apart by reference
     * identity.
     */
    private lateinit var company: Professional
    private lateinit var pro: Professional
    /**
     * Sent as the rating tags on every `put`. The rating dialog's two checkboxes must produce this
     * same text, which the completion test asserts.
     */
    private val tags = "🏅 Extremamente Pontual, 🤝 Ótimo Atendimento"

    @Before
    fun users() {
        company = register("Mercado Bom Preço", "empresa@teste.com", "CNPJ", "12345678000199")
        pro = register("Ana Souza", "ana@teste.com")
    }

    @Test
    fun companyCreatesAMissionAndPaysItsPix() {
        // Registers a profession that requires a CREA certification, so the created mission later
        // shows the LGPD card.
        val cert = await<JSONObject> { SuperAtivaApiClient.createProfession("Eletricista", true, "CREA", pro.id.toInt(), it) }
        assertTrue(cert.isSuccess)
        await<Professional> {
            // Giving the professional this profession is what makes the spinner count one
            // available professional.
            SuperAtivaApiClient.updateProfile(pro.id, pro.name, pro.email, "", "", "", "", "", "", "Eletricista", "", "", "", "", callback = it)
        }.getOrThrow()
        val a = launch()
        a.login(company)
        a.view<View>(R.id.fab_add_mission).performClick()
        a.waitForScreen(R.id.CreateMissionFragment)
        val spinner = a.view<Spinner>(R.id.spinnerTargetProfession)
        // Professions load asynchronously. Entry 1 is the one with the count, and it is selected
        // below.
        waitUntil("professions") { spinner.adapter.count == 2 }
        assertEquals("Eletricista (1 disponíveis)", spinner.adapter.getItem(1))
        spinner.setSelection(1)
        a.fillForm()
        a.view<View>(R.id.btn_publish).performClick()

        val pix = dialogWith(R.id.et_copia_cola)
        // Publishing stored exactly one mission, still unpaid, whose Pix text is what the dialog
        // shows.
        val stored = missions().single()
        assertEquals(MissionStatus.PENDING_PAYMENT, stored.status)
        assertEquals(stored.pixQrCodeText, pix.text(R.id.et_copia_cola))
        // The QR image is set after the dialog appears, so the test waits for it.
        waitUntil("QR image") { pix.findViewById<ImageView>(R.id.img_qrcode)!!.drawable != null }
        expectToast("Código Copia e Cola copiado!") { pix.findViewById<View>(R.id.btn_copy_pix)!!.performClick() }
        assertEquals(stored.pixQrCodeText, a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        val confirm = pix.findViewById<View>(R.id.btn_confirm_payment)!!
        // While billing answers unpaid, the confirmation is refused and the dialog stays open with
        // its button still visible.
        expectToast("Pagamento pendente. Conclua a transferência via Pix.") { confirm.performClick() }
        assertTrue(pix.isShowing)
        assertEquals(View.VISIBLE, confirm.visibility)

        // Flipping the flag is the only change, so the same button now succeeds and closes the
        // dialog.
        BillingStandIn.paid = true
        expectToast("Pagamento confirmado e demanda publicada com sucesso!") { confirm.performClick() }
        assertFalse(pix.isShowing)
        a.waitForScreen(R.id.EmpresaDashboardFragment)
        a.openMission("Instalação elétrica")
        assertEquals("Disponível", a.text(R.id.txt_status_badge))
        assertEquals(View.VISIBLE, a.view<View>(R.id.card_lgpd_alert).visibility)
        assertTrue(a.text(R.id.txt_lgpd_message).contains("exige registro no(a) CREA"))
    }

    @Test
    fun createFormRefusesMissingAndInvalidValues() {
        val a = launch()
        a.login(company)
        a.view<View>(R.id.fab_add_mission).performClick()
        a.waitForScreen(R.id.CreateMissionFragment)
        val publish = a.view<View>(R.id.btn_publish)
        // The checks come in order: required fields first, then the reward, then the slots. Each
        // `fillForm` call rewrites all eight fields, so only the one bad value remains.
        expectToast("Por favor, preencha todos os campos obrigatórios.") { publish.performClick() }
        a.fillForm(reward = "0")
        expectToast("Insira uma remuneração válida.") { publish.performClick() }
        a.fillForm(slots = "0")
        expectToast("Insira uma quantidade de vagas válida.") { publish.performClick() }
        // None of the refused attempts created a mission.
        assertTrue(missions().isEmpty())
    }

    @Test
    fun unpaidMissionDetailReopensPixUntilPaid() {
        val m = missionAt(MissionStatus.PENDING_PAYMENT)
        val a = launch()
        a.login(pro)
        a.openMission(m.title)
        // An unpaid mission offers the professional no action.
        assertFalse(a.view<Button>(R.id.btn_action_profissional).isEnabled)

        a.login(company)
        a.openMission(m.title)
        assertEquals("Aguardando Pagamento", a.text(R.id.txt_status_badge))
        a.act("Visualizar QR Code Pix")
        val pix = dialogWith(R.id.et_copia_cola)
        assertEquals(m.pixQrCodeText, pix.text(R.id.et_copia_cola))
        val confirm = pix.findViewById<View>(R.id.btn_confirm_payment)!!
        // The detail screen's refusal text differs from the one the create screen shows.
        expectToast("Pagamento ainda pendente de confirmação via Pix.") { confirm.performClick() }
        assertTrue(pix.isShowing)
        assertEquals(MissionStatus.PENDING_PAYMENT, missions().single().status)

        BillingStandIn.paid = true
        expectToast("Pagamento confirmado e demanda publicada com sucesso!") { confirm.performClick() }
        assertFalse(pix.isShowing)
        a.waitBadge("Disponível")
    }

    @Test
    fun professionalAndCompanyRunAMissionToCompletion() {
        val m = missionAt(MissionStatus.AVAILABLE)
        val a = launch()
        a.login(pro)
        a.openMission(m.title)
        assertEquals(View.GONE, a.view<View>(R.id.card_lgpd_alert).visibility)
        // The accept label carries the reward formatted in reais, and the badge after it shows the
        // new status.
        a.act("Aceitar Missão (R$ 200,00)", "Missão Assumida")
        a.act("Cheguei no Local: Iniciar Check-In", "Handshake em Aberto (5 min)")
        // Both sides see the handshake countdown, somewhere between 04:xx and 05:xx.
        a.assertCountdown()

        a.login(company)
        a.openMission(m.title)
        a.assertCountdown()
        a.act("Confirmar Presença (Prazo: 5 min)", "Em Atividade (Cronômetro Ativo)")
        a.assertWorkHours(8)
        // The company sees a four-digit PIN while the work is running. The professional must type
        // this same PIN to check out.
        val pin = a.text(R.id.txt_checkout_pin_val)
        assertTrue(pin.matches(Regex("\\d{4}")))
        a.act("Solicitar Horas Extras (até 4h)")
        expectToast("Solicitação de horas extras enviada ao profissional.") { answer("2") }
        waitUntil("overtime requested") { a.text(R.id.txt_overtime_title) == "Horas Extras Solicitadas" }
        // Hours not yet accepted do not lengthen the journey.
        a.assertWorkHours(8)

        a.login(pro)
        a.openMission(m.title)
        // The two overtime tests show 37,50 per hour: 2h costs 75,00 here, and 1h costs 37,50
        // later.
        assertEquals("A empresa solicitou +2.0h extras por R$ 75,00. Deseja aceitar?", a.text(R.id.txt_overtime_desc))
        a.view<View>(R.id.btn_accept_overtime).performClick()
        waitUntil("overtime accepted") { a.text(R.id.txt_overtime_title) == "Horas Extras Aprovadas (+2.0h)" }
        // The accepted overtime is added to the reward (200 + 75 = 275) and to the journey (8 + 2
        // = 10 hours).
        assertEquals("R$ 275,00", a.text(R.id.txt_reward))
        a.assertWorkHours(10)
        a.act("Finalizar Trabalho (Digitar PIN de 4 Dígitos)")
        // A correct PIN from the professional moves the mission to pending check-out and returns
        // to the dashboard.
        expectToast("Check-out registrado! Aguardando a validação final do contratante.") { answer(pin) }
        a.waitForScreen(R.id.ProfissionalDashboardFragment)

        a.login(company)
        a.openMission(m.title)
        assertEquals("Check-Out Pendente (Aguardando PIN)", a.text(R.id.txt_status_badge))
        assertEquals(pin, a.text(R.id.txt_checkout_pin_val))
        a.act("Validar PIN & Avaliar Profissional")
        // The PIN dialog leads to the rating dialog. Four stars and the two checked tags must
        // produce exactly `tags`.
        answer(pin)
        val rating = dialogWith(R.id.btn_submit_rating)
        rating.findViewById<RatingBar>(R.id.rating_bar)!!.rating = 4f
        rating.findViewById<CheckBox>(R.id.cb_tag_punctual)!!.isChecked = true
        rating.findViewById<CheckBox>(R.id.cb_tag_service)!!.isChecked = true
        expectToast("Check-out aprovado e avaliação salva com sucesso!") { rating.findViewById<View>(R.id.btn_submit_rating)!!.performClick() }
        assertFalse(rating.isShowing)
        a.waitBadge("Missão Concluída & Paga")
        assertEquals(tags, a.text(R.id.txt_merit_tags_display))

        a.login(pro)
        a.openMission(m.title)
        assertEquals("Missão Concluída & Paga", a.text(R.id.txt_status_badge))
        assertEquals(tags, a.text(R.id.txt_merit_tags_display))
    }

    @Test
    fun completedMissionGivesReceiptCloneFavoriteAndBlacklist() {
        // Two completed missions from this company, accepted by different professionals, so that
        // favorites and blacklist can be told apart per mission.
        val m = missionAt(MissionStatus.COMPLETED)
        val pro2 = register("Bruno Lima", "bruno@teste.com")
        missionAt(MissionStatus.COMPLETED, "Degustação", pro2)
        val a = launch()
        a.login(company)
        a.openMission(m.title)
        a.view<View>(R.id.btn_view_receipt).performClick()
        val r = dialogWith(R.id.txt_receipt_code)
        // The code is a fixed prefix followed by the first eight characters of the mission's
        // `receiptHash` in upper case.
        assertEquals("CÓDIGO: REC-000001-${m.receiptHash.take(8).uppercase()}", r.text(R.id.txt_receipt_code))
        assertEquals("Mercado Bom Preço - 12345678000199", r.text(R.id.txt_contractor_info))
        assertEquals("Ana Souza - 12345678901", r.text(R.id.txt_professional_info).trim())
        assertEquals("Função: Qualquer Profissional - Reposição", r.text(R.id.txt_service_title))
        // Shows the scheduled range, followed by two actual clock times in parentheses.
        assertTrue(r.text(R.id.txt_service_times).matches(Regex("Data: 20/10/2026 \\| Horário: 08:00 às 16:00 \\(\\d\\d:\\d\\d às \\d\\d:\\d\\d\\)")))
        // 5% of 200 is 10, which leaves 190, the same split the tax report test checks.
        assertEquals("Total Pago: R$ 200,00 | Taxa App: R$ 10,00 | Líquido Prestador: R$ 190,00", r.text(R.id.txt_financial_breakdown))
        assertEquals("Selos de Qualidade: $tags", r.text(R.id.txt_tags_breakdown))
        assertEquals("Autenticidade SHA-256: ${m.receiptHash}", r.text(R.id.txt_receipt_hash))
        expectToast("Dados do recibo copiados para a área de transferência!") { r.findViewById<View>(R.id.btn_share_receipt)!!.performClick() }
        val copied = a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied.startsWith("--- RECIBO DE DIÁRIA EVENTUAL (SUPERATIVA) ---\nCódigo: REC-000001-"))
        // Sharing also starts a chooser whose wrapped intent carries the same text that was
        // copied.
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals(copied, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        r.findViewById<View>(R.id.btn_close_receipt)!!.performClick()
        assertFalse(r.isShowing)

        // Favorite and blacklist record the company with the professional who accepted each mission.
        fun pairs(of: Collection<Pair<Int, Int>>) = synchronized(Store) { of.toSet() }
        fun pair(p: Professional) = company.id.toInt() to p.id.toInt()
        val favorite = a.view<View>(R.id.btn_toggle_favorite)
        expectToast("Profissional adicionado à sua equipe favorita!") { favorite.performClick() }
        // Each entry pairs the company id with the accepting professional's id, both as Ints. A
        // second tap removes the entry.
        assertEquals(setOf(pair(pro)), pairs(Store.favorites))
        expectToast("Profissional removido dos favoritos.") { favorite.performClick() }
        a.view<View>(R.id.btn_toggle_blacklist).performClick()
        // The blacklist dialog needs no text, only its positive button.
        expectToast("Profissional bloqueado com sucesso.") { answer(null) }

        a.view<View>(R.id.btn_clone_mission).performClick()
        // The clone dialog starts with a date already filled in as dd/mm/yyyy.
        assertTrue(dialogEdit().text.matches(Regex("\\d{2}/\\d{2}/\\d{4}")))
        expectToast("Missão duplicada com sucesso! Ajuste os detalhes conforme necessário.") { answer("15/12/2026") }
        a.waitForScreen(R.id.EmpresaDashboardFragment)
        // The clone is the last mission returned. It is back to unpaid, with the new date.
        val clone = missions().last()
        assertEquals("15/12/2026" to MissionStatus.PENDING_PAYMENT, clone.date to clone.status)
        assertEquals("15/12/2026 às 08:00 às 16:00", a.missionItems()[2].findViewById<TextView>(R.id.txt_date_time).text)

        a.openMission("Degustação")
        expectToast("Profissional adicionado à sua equipe favorita!") { a.view<View>(R.id.btn_toggle_favorite).performClick() }
        // Only the second professional is a favorite, because the first was removed above. Blocks
        // stay, so both are blacklisted.
        assertEquals(setOf(pair(pro2)), pairs(Store.favorites))
        a.view<View>(R.id.btn_toggle_blacklist).performClick()
        expectToast("Profissional bloqueado com sucesso.") { answer(null) }
        assertEquals(setOf(pair(pro), pair(pro2)), pairs(Store.blacklist.keys))
    }

    @Test
    fun checkOutRefusesAWrongPinOnBothSidesAndTheCompanyThenValidatesTheRightOne() {
        // A half-hour journey, built up to the point where work is running.
        val m = missionAt(MissionStatus.CHECKED_IN, hours = 0.5)
        val a = launch()
        a.login(pro)
        a.openMission(m.title)
        // A half-hour journey has 30 minutes or less left: the line under the timer warns of it.
        waitUntil("the 30-minute warning") { a.text(R.id.txt_cleanup_alert) == "Aviso: Restam 30 minutos de trabalho! Organize seu posto." }
        assertEquals(View.VISIBLE, a.view<View>(R.id.txt_cleanup_alert).visibility)
        a.act("Finalizar Trabalho (Digitar PIN de 4 Dígitos)")
        // "12" is refused for its length. "0000" is refused as the wrong PIN, and the mission
        // stays checked in.
        expectToast("O PIN deve conter exatamente 4 dígitos.") { answer("12") }
        a.act("Finalizar Trabalho (Digitar PIN de 4 Dígitos)")
        expectToast("PIN inválido. Confira o código de 4 dígitos com o contratante.") { answer("0000") }
        assertEquals(MissionStatus.CHECKED_IN, missions().single().status)

        // The professional's check-out goes through the API, so the company side starts from
        // pending check-out.
        put(m.id, pro, "approve_check_out", m.checkoutPin)
        a.login(company)
        a.openMission(m.title)
        a.act("Validar PIN & Avaliar Profissional")
        // A wrong PIN still opens the rating dialog. The refusal only comes on submit, which
        // closes the dialog and leaves the status unchanged.
        answer("0000")
        val rating = dialogWith(R.id.btn_submit_rating)
        expectToast("PIN inválido. Confira o código de 4 dígitos com o contratante.") { rating.findViewById<View>(R.id.btn_submit_rating)!!.performClick() }
        assertFalse(rating.isShowing)
        assertEquals(MissionStatus.CHECK_OUT_PENDING, missions().single().status)

        // The company can start validation again and succeed with the right PIN.
        a.act("Validar PIN & Avaliar Profissional")
        answer(m.checkoutPin)
        val retry = dialogWith(R.id.btn_submit_rating)
        expectToast("Check-out aprovado e avaliação salva com sucesso!") { retry.findViewById<View>(R.id.btn_submit_rating)!!.performClick() }
        a.waitBadge("Missão Concluída & Paga")
    }

    @Test
    fun handshakeMustComeFromTheOtherSideWithinFiveMinutesOrLapsesForANewOne() {
        val m = missionAt(MissionStatus.ACCEPTED)
        val a = launch()
        a.login(pro)
        a.openMission(m.title)
        a.act("Cheguei no Local: Iniciar Check-In", "Handshake em Aberto (5 min)")
        // The side that opened the handshake sees the confirm label, but its confirmation is
        // refused.
        expectToast("A presença deve ser confirmada pela outra parte (handshake mútuo).") { a.act("Confirmar Presença (Prazo: 5 min)") }
        shadowOf(Looper.getMainLooper()).idleFor(301, TimeUnit.SECONDS)
        assertEquals("Tempo limite expirado! Solicite novo handshake.", a.text(R.id.txt_handshake_timer))
        assertFalse(a.view<View>(R.id.btn_confirm_handshake).isEnabled)

        // Six minutes on, on the stand-in's clock, a confirmation is refused and the handshake lapses.
        onStandInClock(6) {
            expectToast("O prazo de 5 minutos do handshake expirou. Inicie um novo handshake de check-in.") { a.act("Confirmar Presença (Prazo: 5 min)") }
        }
        // The lapsed confirmation left the mission accepted, not checked in.
        assertEquals(MissionStatus.ACCEPTED, missions().single().status)

        // A handshake opened six minutes ago lapses when the missions are read: the company starts
        // a new one, which the professional confirms.
        onStandInClock(-6) { put(m.id, pro, "initiate_handshake") }
        a.login(company)
        a.openMission(m.title)
        a.act("Iniciar Check-In de Entrada (Handshake)", "Handshake em Aberto (5 min)")
        a.assertCountdown()
        a.login(pro)
        a.openMission(m.title)
        a.act("Confirmar Presença (Prazo: 5 min)", "Em Atividade (Cronômetro Ativo)")
    }

    @Test
    fun overtimeIsOneToFourHoursAndARejectionKeepsTheReward() {
        val m = missionAt(MissionStatus.CHECKED_IN)
        val a = launch()
        a.login(company)
        a.openMission(m.title)
        // Both 0 and 5 fall outside 1–4. Each try has to reopen the dialog, and the overtime stays
        // at "NONE".
        for (hours in listOf("0", "5")) {
            a.act("Solicitar Horas Extras (até 4h)")
            expectToast("Insira uma quantidade entre 1 e 4 horas.") { answer(hours) }
        }
        assertEquals("NONE", missions().single().overtimeStatus)
        a.act("Solicitar Horas Extras (até 4h)")
        expectToast("Solicitação de horas extras enviada ao profissional.") { answer("1") }

        a.login(pro)
        a.openMission(m.title)
        assertEquals("A empresa solicitou +1.0h extras por R$ 37,50. Deseja aceitar?", a.text(R.id.txt_overtime_desc))
        expectToast("Horas extras recusadas.") { a.view<View>(R.id.btn_reject_overtime).performClick() }
        waitUntil("overtime card hidden") { a.view<View>(R.id.card_overtime).visibility == View.GONE }
        // A rejection leaves both the reward and the 8-hour journey unchanged.
        assertEquals("R$ 200,00", a.text(R.id.txt_reward))
        a.assertWorkHours(8)
    }

    @Test
    fun workTimerCountsAShiftThatCrossesMidnight() {
        // On a clock where it is now 01:00, check-in two hours ago was at 23:00 of the day before.
        val realZone = TimeZone.getDefault()
        val day = 24 * 3_600_000L
        // The offset makes now + offset ≡ 01:00 modulo a day, then moves it into (−12h, 12h].
        // Example: at 15:00 UTC, floorMod(1h − 15h, 24h) = 10h, which is not over 12h, and 15:00 +
        // 10h is 01:00.
        val offset = Math.floorMod(3_600_000L - System.currentTimeMillis() % day, day).let { if (it > day / 2) it - day else it }
        // The zone id here is only a label.
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "01:00"))
        try {
            val m = onStandInClock(-120) { missionAt(MissionStatus.CHECKED_IN) }
            assertEquals("23:00", m.checkInTime)
            val a = launch()
            a.login(pro)
            a.openMission(m.title)
            a.assertWorkHours(8)
            // Two hours have passed since check-in. The pattern accepts a minute field of 00 or
            // 01.
            assertTrue(a.text(R.id.txt_elapsed_time).matches(Regex("02:0[01]:00")))
        } finally {
            TimeZone.setDefault(realZone)
        }
    }

    // ------------------------------------------------------------ helpers

    /**
     * A mission of the company, of [hours] of work, made through the client and taken, through its
     * HTTP API, up to [status], accepted by [by].
     */
    private fun missionAt(status: MissionStatus, title: String = "Reposição", by: Professional = pro, hours: Double = 8.0): Mission {
        // The start of every mission these tests use, before any lifecycle step.
        val draft = Mission(
            id = "", title = title, companyName = company.name, date = "20/10/2026", timeRange = "08:00 às 16:00",
            reward = 200.0, slotsCount = 1, filledSlotsCount = 0, location = "DB Centro", requirements = "Sapato fechado",
            uniform = "Camiseta preta", status = MissionStatus.PENDING_PAYMENT, workDurationHours = hours
        )
        val id = await<JSONObject> { SuperAtivaApiClient.createMission(draft, 0.0, 0.0, it) }.getOrThrow().getString("id")
        // Read before any step. The same PIN is then passed with every step, and the check-out
        // steps need it.
        val pin = missions().single { it.id == id }.checkoutPin
        BillingStandIn.paid = true
        // `take(status.ordinal)` applies the first `ordinal` steps, so `MissionStatus` must
        // declare its constants in this lifecycle order. For example, `PENDING_PAYMENT` applies
        // none, and `COMPLETED` must have ordinal 6 to apply all six.
        listOf(company to "confirm_payment", by to "accept", by to "initiate_handshake", company to "confirm_handshake",
            by to "approve_check_out", company to "approve_check_out")
            .take(status.ordinal).forEach { (user, action) -> put(id, user, action, pin) }
        // Reset so that payment checks later in the test see billing unpaid again.
        BillingStandIn.paid = false
        return missions().single { it.id == id }
    }

    private fun put(id: String, user: Professional, action: String, pin: String? = null) {
        // Every step carries rating 4.0 and `tags`, and `getOrThrow` fails the test if the backend
        // refuses it.
        await<String> { SuperAtivaApiClient.updateMissionStatus(id, user.id, action, rating = 4.0, pin = pin, ratingTags = tags, callback = it) }.getOrThrow()
    }

    /** Runs [action] with the stand-in's clock [minutes] off. */
    private fun <T> onStandInClock(minutes: Int, action: () -> T): T {
        val realClock = BackendStub.clock
        // Wraps the current clock function, so nested calls add their offsets. `finally` puts it
        // back even when the action throws.
        BackendStub.clock = { realClock() + minutes * 60_000L }
        try {
            return action()
        } finally {
            BackendStub.clock = realClock
        }
    }

    private fun missions(): List<Mission> = await<List<Mission>> { SuperAtivaApiClient.getMissions(null, it) }.getOrThrow()

    /** Logs [user] in through the login screen, logging the current user out first. */
    private fun MainActivityV5.login(user: Professional) {
        // Logs out only when another screen is shown. The login screen needs no logout.
        if (nav().currentDestination?.id != R.id.LoginFragment) {
            shadowOf(this).clickMenuItem(R.id.action_logout)
            waitForScreen(R.id.LoginFragment)
        }
        // The reference check against `company` picks which dashboard to wait for.
        logIn(user.email, if (user === company) R.id.EmpresaDashboardFragment else R.id.ProfissionalDashboardFragment)
    }

    private fun MainActivityV5.missionItems(): List<View> {
        val recycler = view<RecyclerView>(R.id.recycler_missions)
        waitUntil("missions listed") { (recycler.adapter?.itemCount ?: 0) > 0 }
        // A fixed 1080×1920 measure and layout makes the RecyclerView create child views for its
        // items. Only the items laid out become children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /** Taps the dashboard's item of [title] and waits for its detail. */
    private fun MainActivityV5.openMission(title: String) {
        // `first` throws if no laid-out item has this title.
        missionItems().first { it.findViewById<TextView>(R.id.txt_title).text == title }.performClick()
        waitForScreen(R.id.MissionDetailFragment)
        // Waits for the title, since the detail fills in after the screen appears.
        waitUntil("detail of $title") { text(R.id.txt_title) == title }
    }

    private fun MainActivityV5.fillForm(reward: String = "200", slots: String = "1") {
        listOf(R.id.et_title to "Instalação elétrica", R.id.et_location to "DB Centro", R.id.et_date to "20/10/2026",
            R.id.et_time to "08:00 às 16:00", R.id.et_reward to reward, R.id.et_slots to slots,
            R.id.et_requirements to "Sapato fechado", R.id.et_uniform to "Camiseta preta")
            .forEach { (id, value) -> view<EditText>(id).setText(value) }
    }

    /** Taps the visible action button, which must read [label]; then waits for the status [badge]. */
    private fun MainActivityV5.act(label: String, badge: String? = null) {
        // Only one of the two action buttons is shown at a time. Non-breaking spaces, as currency
        // text can contain, are turned into plain spaces before comparing.
        val button = listOf(R.id.btn_action_profissional, R.id.btn_action_business_complete).map { view<Button>(it) }.first { it.isShown }
        assertEquals(label, button.text.toString().replace('\u00A0', ' '))
        button.performClick()
        badge?.let { waitBadge(it) }
    }

    private fun MainActivityV5.waitBadge(badge: String) = waitUntil("status $badge") { text(R.id.txt_status_badge) == badge }

    private fun MainActivityV5.text(id: Int) = view<TextView>(id).text.toString().replace('\u00A0', ' ')

    private fun MainActivityV5.assertCountdown() =
        assertTrue(text(R.id.txt_handshake_timer).matches(Regex("Tempo restante para confirmação mútua: 0[45]:\\d\\d")))

    /** Elapsed plus remaining time make the whole journey, at any time of day. */
    private fun MainActivityV5.assertWorkHours(hours: Int) {
        // Splits HH:MM:SS into seconds. The journey check holds whatever the time of day.
        fun seconds(id: Int) = text(id).split(':').map { it.toInt() }.let { (h, m, s) -> h * 3600 + m * 60 + s }
        assertEquals(View.VISIBLE, view<View>(R.id.card_work_timer).visibility)
        assertEquals(hours * 3600, seconds(R.id.txt_elapsed_time) + seconds(R.id.txt_remaining_time))
    }

    private fun expectToast(text: String, action: () -> Unit) {
        // Counts the toasts shown before the action, so that an earlier toast with the same text
        // cannot satisfy the wait.
        val shown = ShadowToast.shownToastCount()
        action()
        waitUntil("toast $text") { ShadowToast.shownToastCount() > shown }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    private fun dialogWith(id: Int): AlertDialog {
        // Waits for a showing dialog that contains the view, so that an older dialog still open
        // does not match.
        waitUntil("dialog") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString().replace('\u00A0', ' ')

    private fun dialogEdit(): EditText {
        // Searches the dialog's view tree depth-first for its first `EditText`.
        fun View.edit(): EditText? = this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).edit() } }
        return (ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView.edit()!!
    }

    /** Types [value] (when given) into the latest dialog's field and taps its positive button. */
    private fun answer(value: String?) {
        // A null value skips typing, as in the blacklist confirmation.
        value?.let { dialogEdit().setText(it) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }
}
