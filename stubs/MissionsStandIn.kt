/*
 * Stand-in for the app's PHP backend, which cannot be had here: the missions endpoint
 * (missions-v6.php): create and clone with a Pix charge, the list, the status machine of the PUT
 * actions (accept, mutual handshake, overtime, PIN check-out, payment), favorites, blacklist,
 * ratings and the receipt.
 */
package backendstub

import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

private const val HANDSHAKE_MS = 5 * 60 * 1000L
private val random = SecureRandom()

private const val LEGAL_DECLARATION = "Prestação de serviço eventual e autônoma, intermediada por plataforma tecnológica, " +
    "sem vínculo empregatício (CLT, art. 3º), sem subordinação, habitualidade ou exclusividade."

internal fun missions(r: Req): Any = when (r.method) {
    "GET" -> if (r.q("action") == "get_mission_receipt") receipt(mission(r.q("mission_id"))) else {
        // user_id also comes; the list does not depend on it.
        val company = r.q("company_name")
        Store.missions.values.forEach { lapseExpiredHandshake(it) }
        JSONArray(Store.missions.values.filter { company.isEmpty() || it.json.getString("company_name") == company }.map { it.json })
    }
    "POST" -> when (val action = r.body.text("action")) {
        "" -> createMission(r.body, companyUserId(r.body.text("company_name")))
        "clone_mission" -> cloneMission(r.body)
        "toggle_favorite" -> {
            val pair = companyAndProfessional(r.body)
            val on = if (Store.favorites.remove(pair)) false else Store.favorites.add(pair)
            JSONObject().put("is_favorite", on)
                .put("message", if (on) "Profissional adicionado aos favoritos." else "Profissional removido dos favoritos.")
        }
        "toggle_blacklist" -> {
            val pair = companyAndProfessional(r.body)
            val on = Store.blacklist.remove(pair) == null
            if (on) Store.blacklist[pair] = r.body.text("reason").ifEmpty { "Sem motivo informado" }
            JSONObject().put("is_blacklisted", on)
                .put("message", if (on) "Profissional bloqueado." else "Profissional desbloqueado.")
        }
        "rate_mission_with_tags" -> rateWithTags(r.body)
        else -> refuse(400, "Ação inválida: $action.")
    }
    "PUT" -> updateMission(r.body)
    else -> methodRefused(r)
}

private fun mission(id: String): MissionRecord = id.toIntOrNull()?.let { Store.missions[it] } ?: refuse(404, "Missão não encontrada.")

private fun companyUserId(name: String): Int? =
    Store.users.values.firstOrNull { it.getString("role") == "CONTRATANTE" && it.getString("name") == name }?.getInt("id")

private fun validDate(date: String): Boolean =
    runCatching { SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).apply { isLenient = false }.parse(date) }.isSuccess &&
        Regex("\\d{2}/\\d{2}/\\d{4}").matches(date)

private fun validRating(value: Double): Double = if (value in 0.0..5.0) value else refuse(400, "A avaliação deve ser de 0 a 5 estrelas.")

/** Reward plus the overtime reward once overtime is ACCEPTED. */
internal fun totalReward(j: JSONObject): Double =
    money(j.getDouble("reward") + if (j.getString("overtime_status") == "ACCEPTED") j.getDouble("overtime_reward") else 0.0)

/** A new unpaid mission with its PIN and Pix charge; its certification comes from the target profession. */
private fun createMission(b: JSONObject, ownerId: Int?): JSONObject {
    val title = b.text("title")
    val company = b.text("company_name")
    val date = b.text("date")
    val timeRange = b.text("time_range")
    val location = b.text("location")
    if (listOf(title, company, date, timeRange, location).any { it.isEmpty() }) refuse(400, "Preencha todos os campos obrigatórios da missão.")
    if (!validDate(date)) refuse(400, "Data inválida: use o formato DD/MM/AAAA.")
    val reward = b.optDouble("reward", 0.0)
    if (!(reward > 0.0)) refuse(400, "Insira uma remuneração válida.")
    val slots = b.optInt("slots_count", 0)
    if (slots <= 0) refuse(400, "Insira uma quantidade de vagas válida.")
    val target = b.text("target_profession").ifEmpty { "Qualquer Profissional" }
    val profession = Store.professions.firstOrNull { it.getString("normalized_name") == normalize(target) }
    val id = Store.nextId("mission")
    val txid = "MSN%05d%s".format(id, UUID.randomUUID().toString().replace("-", "").take(20).uppercase())
    val json = JSONObject().put("id", id.toString()).put("title", title).put("company_name", company).put("date", date)
        .put("time_range", timeRange).put("reward", money(reward)).put("slots_count", slots).put("filled_slots_count", 0)
        .put("location", location).put("requirements", b.text("requirements")).put("uniform", b.text("uniform"))
        .put("status", "PENDING_PAYMENT").put("check_in_time", JSONObject.NULL).put("check_out_time", JSONObject.NULL)
        .put("rating_by_company", JSONObject.NULL).put("materials", b.text("materials"))
        .put("pix_qrcode_text", pixCopyPaste(txid, money(reward), company))
        .put("pix_qrcode_url", "${BackendStub.baseUrl}/pix/qrcode/$txid.png").put("pix_txid", txid)
        .put("start_tolerance_min", b.optInt("start_tolerance_min", 15).takeIf { it > 0 } ?: 15)
        .put("checkout_pin", (1000 + random.nextInt(9000)).toString())
        .put("target_profession", profession?.getString("name") ?: target)
        .put("requires_certification", profession?.getInt("requires_certification") ?: 0)
        .put("certification_name", profession?.takeUnless { it.isNull("certification_name") }?.getString("certification_name") ?: "")
        .put("handshake_initiated_by", "").put("handshake_expires_at", JSONObject.NULL)
        .put("work_duration_hours", b.optDouble("work_duration_hours", 8.0).takeIf { it > 0.0 } ?: 8.0)
        .put("overtime_hours", 0.0).put("overtime_status", "NONE").put("overtime_reward", 0.0)
        .put("rating_tags", "").put("receipt_hash", "")
    Store.missions[id] = MissionRecord(id, json, ownerId, b.optDouble("latitude", 0.0), b.optDouble("longitude", 0.0))
    return json
}

/** Same job on a new date (and time range, when given): a new unpaid mission with its own id, PIN and Pix. */
private fun cloneMission(b: JSONObject): JSONObject {
    val original = mission(b.text("mission_id"))
    val copy = JSONObject(original.json.toString()).put("date", b.text("date"))
        .put("latitude", original.latitude).put("longitude", original.longitude)
    b.text("time_range").takeIf { it.isNotEmpty() }?.let { copy.put("time_range", it) }
    return createMission(copy, original.ownerId)
}

private fun companyAndProfessional(b: JSONObject): Pair<Int, Int> {
    val company = b.intOf("company_id") ?: 0
    val professional = b.intOf("professional_id") ?: 0
    if (company <= 0 || professional <= 0) refuse(400, "Informe a empresa e o profissional.")
    return company to professional
}

private fun rateWithTags(b: JSONObject): JSONObject {
    val m = mission(b.text("mission_id"))
    if (m.json.getString("status") != "COMPLETED") refuse(409, "Só é possível avaliar missões concluídas.")
    val rating = validRating(b.optDouble("rating", Double.NaN))
    val tags = b.optJSONArray("rating_tags")
        ?.let { a -> (0 until a.length()).map { a.optString(it, "").trim() }.filter { it.isNotEmpty() }.joinToString(", ") }
        ?: b.text("rating_tags")
    m.json.put("rating_by_company", rating).put("rating_tags", tags)
    receipt(m)
    return JSONObject().put("message", "Avaliação registrada com sucesso!")
}

/**
 * The two sides of the handshake are the professional who accepted the mission and the company user
 * who owns it (the CONTRATANTE whose name was the mission's company_name at creation). When no
 * registered company owns it, any user counts, and only "not the initiator" is checked.
 */
private fun requireParty(m: MissionRecord, userId: Int) {
    if (m.ownerId != null && userId != m.ownerId && userId != m.professionalId) {
        refuse(403, "Somente o contratante e o profissional desta missão participam do check-in.")
    }
}

private fun notifyParties(m: MissionRecord, type: String, title: String, message: String) =
    listOfNotNull(m.ownerId, m.professionalId).distinct().forEach { notify(it, type, title, message) }

/** A handshake left unconfirmed past its 5 minutes lapses back to ACCEPTED, so either side can start a new one; true when it did. */
private fun lapseExpiredHandshake(m: MissionRecord): Boolean {
    if (m.json.getString("status") != "CHECK_IN_PENDING" || now() < m.handshakeExpiresMs) return false
    m.json.put("status", "ACCEPTED").put("handshake_initiated_by", "").put("handshake_expires_at", JSONObject.NULL)
    return true
}

/** The PUT actions: a status machine over PENDING_PAYMENT, AVAILABLE, ACCEPTED, CHECK_IN_PENDING, CHECKED_IN, CHECK_OUT_PENDING, COMPLETED. */
private fun updateMission(b: JSONObject): JSONObject {
    val m = mission(b.text("mission_id"))
    val j = m.json
    val userId = b.intOf("user_id") ?: refuse(400, "Usuário não informado.")
    val lapsed = lapseExpiredHandshake(m)
    val status = j.getString("status")
    val title = j.getString("title")
    fun expect(vararg allowed: String, message: String) { if (status !in allowed) refuse(409, message) }

    val message = when (val action = b.text("action")) {
        "accept" -> {
            expect("AVAILABLE", message = "Esta missão não está disponível para aceite.")
            if (j.getInt("filled_slots_count") >= j.getInt("slots_count")) refuse(409, "Todas as vagas desta missão já foram preenchidas.")
            user(userId)
            if (userId == m.ownerId) refuse(409, "O contratante não pode aceitar a própria missão.")
            j.put("filled_slots_count", j.getInt("filled_slots_count") + 1).put("status", "ACCEPTED")
            m.professionalId = userId
            j.put("professional_id", userId.toString())
            "Missão aceita! Compareça ao local no horário combinado."
        }
        "initiate_handshake" -> {
            expect("ACCEPTED", "CHECK_IN_PENDING", message = "O check-in só pode ser iniciado após o aceite da missão.")
            requireParty(m, userId)
            m.handshakeExpiresMs = now() + HANDSHAKE_MS
            j.put("status", "CHECK_IN_PENDING").put("handshake_initiated_by", userId.toString())
                .put("handshake_expires_at", formatTime(DATE_TIME, m.handshakeExpiresMs))
            "Handshake iniciado! A outra parte tem 5 minutos para confirmar a presença."
        }
        "confirm_handshake" -> {
            if (lapsed) refuse(409, "O prazo de 5 minutos do handshake expirou. Inicie um novo handshake de check-in.")
            expect("CHECK_IN_PENDING", message = "Não há handshake de check-in aberto para esta missão.")
            requireParty(m, userId)
            if (j.getString("handshake_initiated_by") == userId.toString()) refuse(409, "A presença deve ser confirmada pela outra parte (handshake mútuo).")
            val time = formatTime("HH:mm")
            j.put("status", "CHECKED_IN").put("check_in_time", time)
            notifyParties(m, "CHECKIN", "Check-in confirmado", "Check-in da missão \"$title\" confirmado às $time.")
            "Check-in confirmado! O cronômetro da jornada foi iniciado."
        }
        "request_overtime" -> {
            expect("CHECKED_IN", message = "Horas extras só podem ser solicitadas durante a jornada.")
            if (j.getString("overtime_status") in setOf("REQUESTED", "ACCEPTED")) refuse(409, "Já existe uma solicitação de horas extras para esta missão.")
            val hours = b.optDouble("overtime_hours", 0.0)
            if (hours !in 1.0..4.0) refuse(400, "Insira uma quantidade entre 1 e 4 horas extras.")
            val reward = b.optDouble("overtime_reward", 0.0)
            if (!(reward >= 0.0)) refuse(400, "Valor de horas extras inválido.")
            j.put("overtime_status", "REQUESTED").put("overtime_hours", hours).put("overtime_reward", money(reward))
            notify(m.professionalId, "OVERTIME", "Solicitação de horas extras",
                "A empresa solicitou +${hours}h extras na missão \"$title\" por ${brl(reward)}.")
            "Solicitação de horas extras enviada ao profissional."
        }
        "respond_overtime" -> {
            if (j.getString("overtime_status") != "REQUESTED") refuse(409, "Não há solicitação de horas extras pendente.")
            if (b.optBoolean("accepted", false)) {
                j.put("overtime_status", "ACCEPTED")
                "Horas extras aceitas! A jornada foi estendida."
            } else {
                j.put("overtime_status", "REJECTED").put("overtime_hours", 0.0).put("overtime_reward", 0.0)
                "Horas extras recusadas."
            }
        }
        "approve_check_out" -> {
            expect("CHECKED_IN", "CHECK_OUT_PENDING", message = "O check-out só é possível após o check-in.")
            if (b.text("checkout_pin") != j.getString("checkout_pin")) refuse(403, "PIN inválido. Confira o código de 4 dígitos com o contratante.")
            if (status == "CHECKED_IN") {
                val time = formatTime("HH:mm")
                j.put("status", "CHECK_OUT_PENDING").put("check_out_time", time)
                notifyParties(m, "CHECKOUT", "Check-out registrado", "Check-out da missão \"$title\" registrado às $time. Aguardando validação final.")
                "Check-out registrado! Aguardando a validação final do contratante."
            } else {
                complete(m, validRating(b.optDouble("rating", 5.0)), b.text("rating_tags"))
            }
        }
        "confirm_payment" -> {
            expect("PENDING_PAYMENT", message = "O pagamento desta missão já foi confirmado.")
            if (!BillingStandIn.paid) refuse(402, "Pagamento pendente: o Pix desta missão ainda não foi confirmado.")
            j.put("status", "AVAILABLE")
            "Pagamento confirmado! A missão foi publicada."
        }
        else -> refuse(400, "Ação inválida: $action.")
    }
    return JSONObject().put("message", message)
}

/** COMPLETED with the company's rating; the professional gets the net payout and the counters. */
private fun complete(m: MissionRecord, rating: Double, tags: String): String {
    val j = m.json
    j.put("status", "COMPLETED").put("rating_by_company", rating).put("rating_tags", tags)
    val total = totalReward(j)
    val net = money(total - appFee(total))
    m.professionalId?.let { Store.users[it] }?.let { u ->
        val done = u.getInt("completed_missions")
        u.put("wallet_balance", money(u.getDouble("wallet_balance") + net))
            .put("rating", money((u.getDouble("rating") * done + rating) / (done + 1)))
            .put("completed_missions", done + 1)
            .put("consecutive_completions", u.getInt("consecutive_completions") + 1)
    }
    receipt(m)
    notifyParties(m, "CHECKOUT", "Missão concluída", "Missão \"${j.getString("title")}\" concluída. Repasse líquido de ${brl(net)} ao profissional.")
    return "Missão concluída! Repasse de ${brl(net)} liberado ao profissional."
}

/** The receipt of a COMPLETED mission, from the mission and its two parties; also keeps the mission's receipt_hash in step. */
private fun receipt(m: MissionRecord): JSONObject {
    val j = m.json
    if (j.getString("status") != "COMPLETED") refuse(409, "O recibo só fica disponível após a conclusão da missão.")
    val owner = m.ownerId?.let { Store.users[it] }
    val pro = m.professionalId?.let { Store.users[it] }
    val total = totalReward(j)
    val fee = appFee(total)
    val contractor = JSONObject().put("name", owner?.getString("name") ?: j.getString("company_name"))
        .put("document", owner?.getString("document") ?: "")
    val professional = JSONObject().put("name", pro?.getString("name") ?: "Profissional não identificado")
        .put("document", pro?.getString("document") ?: "").put("has_mei", pro?.getInt("has_mei") == 1)
    fun timeOr(key: String) = if (j.isNull(key)) "--:--" else j.getString(key)
    val r = JSONObject().put("mission_id", j.getString("id")).put("mission_title", j.getString("title"))
        .put("target_profession", j.getString("target_profession")).put("date", j.getString("date"))
        .put("time_range", j.getString("time_range")).put("check_in_time", timeOr("check_in_time"))
        .put("check_out_time", timeOr("check_out_time")).put("work_duration_hours", j.getDouble("work_duration_hours"))
        .put("overtime_hours", j.getDouble("overtime_hours")).put("total_reward", total).put("app_fee", fee)
        .put("net_payout", money(total - fee)).put("rating_by_company", j.opt("rating_by_company"))
        .put("rating_tags", j.getString("rating_tags")).put("legal_declaration", LEGAL_DECLARATION)
    val hashed = listOf("mission_id", "mission_title", "target_profession", "date", "time_range", "check_in_time",
        "check_out_time", "work_duration_hours", "overtime_hours", "total_reward", "app_fee", "net_payout",
        "rating_by_company", "rating_tags", "legal_declaration").map { r.opt(it) } +
        listOf(contractor.opt("name"), contractor.opt("document"), professional.opt("name"), professional.opt("document"), professional.opt("has_mei"))
    val hash = sha256(hashed.joinToString("|"))
    j.put("receipt_hash", hash)
    return r.put("receipt_hash", hash).put("receipt_code", "REC-%06d-%s".format(m.id, hash.take(8).uppercase()))
        .put("contractor", contractor).put("professional", professional)
}
