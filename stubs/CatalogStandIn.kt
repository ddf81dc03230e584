/*
 * Stand-in for the app's PHP backend, which cannot be had here: professions-v1, support-v1,
 * notifications-v1, courses-v4, course-packages and financial-v1, over the in-memory state.
 */
package backendstub

import org.json.JSONArray
import org.json.JSONObject

// ---------------------------------------------------------------- professions

/** active_users_count: users whose comma-separated categories hold the profession (compared normalised). */
private fun professionJson(p: JSONObject): JSONObject = JSONObject(p.toString()).put("active_users_count",
    Store.users.values.count { u -> u.getString("categories").split(',').any { normalize(it) == p.getString("normalized_name") } })

internal fun professions(r: Req): Any = when (r.method) {
    "GET" -> {
        val onlyWithUsers = r.q("only_with_users") == "1"
        JSONArray(Store.professions.map { professionJson(it) }.filter { !onlyWithUsers || it.getInt("active_users_count") > 0 })
    }
    "POST" -> {
        val b = r.body
        val name = b.text("name").replace(Regex("\\s+"), " ")
        if (name.isEmpty()) refuse(400, "Informe o nome da profissão.")
        val existing = Store.professions.firstOrNull { it.getString("normalized_name") == normalize(name) }
        if (existing != null) {
            JSONObject().put("profession", professionJson(existing))
                .put("message", "A profissão \"${existing.getString("name")}\" já existe e foi usada para evitar duplicidade.")
        } else {
            val requires = b.optInt("requires_certification", 0) == 1
            val certification = b.text("certification_name")
            if (requires && certification.isEmpty()) refuse(400, "Informe a certificação exigida pela profissão.")
            JSONObject().put("profession", professionJson(Store.addProfession(name, certification.takeIf { requires })))
                .put("message", "Profissão \"$name\" cadastrada com sucesso!")
        }
    }
    else -> methodRefused(r)
}

// ---------------------------------------------------------------- support tickets and notifications

private fun userIdParam(value: String): Int = value.toIntOrNull() ?: refuse(400, "Usuário não informado.")

private fun ownedNewestFirst(items: List<JSONObject>, userId: Int) =
    JSONArray(items.filter { it.getInt("user_id") == userId }.sortedByDescending { it.getInt("id") })

internal fun support(r: Req): Any = when (r.method) {
    "GET" -> ownedNewestFirst(Store.tickets, userIdParam(r.q("user_id")))
    "POST" -> {
        val b = r.body
        val userId = b.intOf("user_id") ?: refuse(400, "Usuário não informado.")
        val subject = b.text("subject")
        val message = b.text("message")
        if (subject.isEmpty() || message.isEmpty()) refuse(400, "Preencha o assunto e a descrição da mensagem.")
        val id = Store.nextId("ticket")
        val ticket = JSONObject().put("id", id).put("user_id", userId).put("subject", subject)
            .put("category", b.text("category").ifEmpty { "Geral" }).put("message", message).put("status", "OPEN")
            .put("admin_reply", JSONObject.NULL).put("created_at", formatTime(DATE_TIME))
        Store.tickets += ticket
        notify(userId, "SUPPORT", "Chamado #$id recebido", "Recebemos seu chamado \"$subject\". Nossa equipe responderá em breve.")
        JSONObject().put("message", "Chamado #$id aberto com sucesso!").put("ticket", ticket)
    }
    else -> methodRefused(r)
}

internal fun notifications(r: Req): Any = when (r.method) {
    "GET" -> ownedNewestFirst(Store.notifications, userIdParam(r.q("user_id")))
    "POST" -> {
        val action = r.body.text("action")
        if (action != "mark_read") refuse(400, "Ação inválida: $action.")
        val userId = r.body.intOf("user_id") ?: refuse(400, "Usuário não informado.")
        val unread = Store.notifications.filter { it.getInt("user_id") == userId && it.getInt("is_read") == 0 }
        unread.forEach { it.put("is_read", 1) }
        JSONObject().put("message", "${unread.size} notificação(ões) marcada(s) como lida(s).")
    }
    else -> methodRefused(r)
}

// ---------------------------------------------------------------- courses

private fun courseJson(c: JSONObject, userId: Int?) =
    JSONObject(c.toString()).put("is_completed", userId != null && (userId to c.getInt("id")) in Store.completedCourses)

/** GET: the seed courses with is_completed for user_id. POST: completes one; a seal course certifies the user. */
internal fun courses(r: Req): Any = when (r.method) {
    "GET" -> JSONArray(Store.courses.map { courseJson(it, r.q("user_id").toIntOrNull()) })
    "POST" -> {
        val course = r.body.intOf("course_id")?.let { id -> Store.courses.firstOrNull { it.getInt("id") == id } }
            ?: refuse(404, "Curso não encontrado.")
        val user = user(r.body.intOf("user_id"))
        val userId = user.getInt("id")
        Store.completedCourses += userId to course.getInt("id")
        if (course.getBoolean("grants_superativa_seal")) user.put("is_certified", 1)
        JSONObject().put("message", "Curso \"${course.getString("name")}\" concluído com sucesso!").put("course", courseJson(course, userId))
    }
    else -> methodRefused(r)
}

internal fun coursePackage(b: JSONObject): JSONObject {
    val companyId = b.intOf("company_id")?.takeIf { it > 0 } ?: refuse(400, "Empresa não informada.")
    val name = b.text("package_name")
    if (name.isEmpty()) refuse(400, "Informe o nome do pacote.")
    val ids = b.optJSONArray("course_ids") ?: refuse(400, "Selecione ao menos um curso.")
    val courseIds = (0 until ids.length()).map { ids.optInt(it, -1) }
    if (courseIds.isEmpty()) refuse(400, "Selecione ao menos um curso.")
    val unknown = courseIds.filter { id -> Store.courses.none { it.getInt("id") == id } }
    if (unknown.isNotEmpty()) refuse(400, "Curso(s) não encontrado(s): ${unknown.joinToString(", ")}.")
    val maxEnrollments = b.optInt("max_enrollments", 0)
    if (maxEnrollments <= 0) refuse(400, "Informe um número de inscrições válido.")
    val price = b.optDouble("price", -1.0)
    if (!(price >= 0.0)) refuse(400, "Informe um preço válido.")
    val pack = JSONObject().put("id", Store.nextId("package")).put("company_id", companyId).put("package_name", name)
        .put("course_ids", JSONArray(courseIds)).put("max_enrollments", maxEnrollments).put("price", money(price))
        .put("status", "active")
    Store.coursePackages += pack
    return pack
}

// ---------------------------------------------------------------- financial statements

/** Sums over a year's COMPLETED missions (year of the "dd/MM/yyyy" date), per the one fee rule (appFee). */
private fun totals(year: Int, done: List<MissionRecord>): JSONObject {
    val gross = done.sumOf { totalReward(it.json) }
    val fees = done.sumOf { appFee(totalReward(it.json)) }
    return JSONObject().put("year", year).put("missions_count", done.size).put("gross_total", money(gross))
        .put("fees_total", money(fees)).put("net_total", money(gross - fees)).put("fee_rule", FEE_RULE)
}

internal fun financial(r: Req): JSONObject {
    val year = r.q("year").toIntOrNull() ?: refuse(400, "Informe o ano do relatório.")
    val done = Store.missions.values.filter {
        it.json.getString("status") == "COMPLETED" && it.json.getString("date").substringAfterLast('/').toIntOrNull() == year
    }
    return when (val action = r.q("action")) {
        "annual_tax_report" -> totals(year, done).put("report", "annual_tax_report")
        "professional_income_statement" -> {
            val userId = user(r.q("user_id").toIntOrNull()).getInt("id")
            totals(year, done.filter { it.professionalId == userId }).put("report", action).put("user_id", userId)
        }
        "company_expense_statement" -> {
            val companyId = user(r.q("company_id").toIntOrNull()).getInt("id")
            totals(year, done.filter { it.ownerId == companyId }).put("report", action).put("company_id", companyId)
        }
        else -> refuse(400, "Ação inválida: $action.")
    }
}
