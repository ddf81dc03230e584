/*
 * Stand-in for the app's PHP backend, which cannot be had here: its in-memory state with the seed,
 * the rules shared by several endpoints (fee rule, normalisation, notifications), and the user,
 * terms and update-check endpoints (register-v4, login-v4, profile-v5, terms-v1, update_check-v5).
 */
package backendstub

import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

internal const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"

/** A mission: its public JSON (fields as getMissions parses them) plus what the stand-in keeps to itself. */
internal class MissionRecord(val id: Int, val json: JSONObject, val ownerId: Int?, val latitude: Double, val longitude: Double) {
    /** The professional who accepted it. */
    var professionalId: Int? = null
    var handshakeExpiresMs = 0L
}

/** All state. Every access happens while holding this object's monitor. */
internal object Store {
    val users = LinkedHashMap<Int, JSONObject>()
    val passwords = HashMap<Int, String>()
    val missions = LinkedHashMap<Int, MissionRecord>()
    val professions = ArrayList<JSONObject>()
    val tickets = ArrayList<JSONObject>()
    val notifications = ArrayList<JSONObject>()
    val courses = ArrayList<JSONObject>()
    /** (user id, course id) pairs. */
    val completedCourses = HashSet<Pair<Int, Int>>()
    val coursePackages = ArrayList<JSONObject>()
    /** (company id, professional id) pairs; the blacklist maps them to the reason. */
    val favorites = HashSet<Pair<Int, Int>>()
    val blacklist = HashMap<Pair<Int, Int>, String>()
    private val sequences = HashMap<String, Int>()

    fun nextId(kind: String): Int = (sequences[kind] ?: 0).plus(1).also { sequences[kind] = it }

    fun reset() {
        users.clear(); passwords.clear(); missions.clear(); professions.clear(); tickets.clear()
        notifications.clear(); courses.clear(); completedCourses.clear(); coursePackages.clear()
        favorites.clear(); blacklist.clear(); sequences.clear()
        addProfession("Repositor", null)
        addProfession("Promotor de Vendas", null)
        addProfession("Demonstrador", null)
        addProfession("Garçom", null)
        addProfession("Técnico de Enfermagem", "COREN")
        addCourse("Atendimento ao Cliente no Varejo", 8, "Postura, comunicação e resolução de conflitos no balcão.", "livre", 0.0, "Varejo", false)
        addCourse("Boas Práticas na Manipulação de Alimentos", 12, "Higiene, conservação e segurança alimentar.", "livre", 0.0, "Alimentação", false)
        addCourse("NR-35 Trabalho em Altura", 8, "Requisitos mínimos de segurança para trabalho em altura.", "certificacao", 49.9, "Segurança", false)
        addCourse("Selo de Excelência Profissional", 20, "Trilha completa que concede o selo de profissional certificado.", "certificacao", 99.9, "Carreira", true)
    }

    fun addProfession(name: String, certification: String?): JSONObject =
        JSONObject().put("id", nextId("profession")).put("name", name).put("normalized_name", normalize(name))
            .put("requires_certification", if (certification != null) 1 else 0)
            .put("certification_name", certification ?: JSONObject.NULL)
            .also { professions += it }

    private fun addCourse(name: String, hours: Int, description: String, type: String, price: Double, category: String, seal: Boolean) {
        courses += JSONObject().put("id", nextId("course")).put("name", name).put("duration_hours", hours)
            .put("description", description).put("type", type).put("price", price).put("category", category)
            .put("grants_superativa_seal", seal)
    }

    init { reset() }
}

// ---------------------------------------------------------------- shared rules and helpers

internal fun now(): Long = BackendStub.clock()

/** Formats [ms] in the default time zone and locale, as the app parses it. */
internal fun formatTime(pattern: String, ms: Long = now()): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))

internal fun sha256(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

internal fun money(value: Double): Double = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()

internal fun brl(value: Double): String = "R$ " + String.format(Locale("pt", "BR"), "%.2f", value)

/** Lower case, accents stripped, trimmed, inner spaces collapsed. */
internal fun normalize(name: String): String =
    Normalizer.normalize(name.trim().lowercase(Locale.ROOT), Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").replace(Regex("\\s+"), " ")

internal const val FEE_RULE = "Taxa de conveniência sobre o total da missão: 2% até R$ 100,00; 5% até R$ 300,00; 8% acima de R$ 300,00."

/**
 * The one fee rule (the 2%/5%/8% convenience fee tiers of the terms), on a mission's total (reward
 * plus accepted overtime reward): total <= 100.00 -> 2%; total <= 300.00 -> 5%; above -> 8%. The fee
 * is rounded to cents (half up) and kept from the professional: net payout = total - fee. The
 * company pays the total.
 */
internal fun appFee(total: Double): Double = money(total * when {
    total <= 100.0 -> 0.02
    total <= 300.0 -> 0.05
    else -> 0.08
})

/** Trimmed string, "" when absent or null. */
internal fun JSONObject.text(key: String): String = if (isNull(key)) "" else optString(key, "").trim()

/** An int sent as a number or as a numeric string; null otherwise. */
internal fun JSONObject.intOf(key: String): Int? = when (val v = opt(key)) {
    is Number -> v.toInt()
    is String -> v.trim().toIntOrNull()
    else -> null
}

internal fun user(id: Int?): JSONObject = id?.let { Store.users[it] } ?: refuse(404, "Usuário não encontrado.")

internal fun userByEmail(email: String): JSONObject? = Store.users.values.firstOrNull { it.getString("email").equals(email.trim(), ignoreCase = true) }

internal fun notify(userId: Int?, type: String, title: String, message: String) {
    if (userId == null) return
    Store.notifications += JSONObject().put("id", Store.nextId("notification")).put("user_id", userId).put("title", title)
        .put("message", message).put("type", type).put("is_read", 0).put("created_at", formatTime(DATE_TIME))
}

// ---------------------------------------------------------------- users

private val PROFILE_TEXT_FIELDS = listOf(
    "name", "email", "phone", "address", "experiences", "profile_photo", "skills", "availability", "categories",
    "bank_name", "bank_agency", "bank_account", "pix_key", "courses_info", "practical_skills",
    "certified_professions_declared", "preferred_zones", "uniform_size"
)

/** CPF makes a PRESTADOR, CNPJ a CONTRATANTE; categories start empty so the role decides. */
internal fun register(b: JSONObject): JSONObject {
    val name = b.text("name")
    val email = b.text("email")
    val password = if (b.isNull("password")) "" else b.optString("password", "")
    val document = b.text("document")
    if (name.isEmpty() || email.isEmpty() || password.isEmpty() || document.isEmpty()) refuse(400, "Preencha todos os campos obrigatórios.")
    if (!b.optBoolean("terms_accepted", false)) refuse(400, "É necessário aceitar o Contrato Digital para concluir o cadastro.")
    val (role, digits) = when (b.text("doc_type").uppercase()) {
        "CPF" -> "PRESTADOR" to 11
        "CNPJ" -> "CONTRATANTE" to 14
        else -> refuse(400, "Tipo de documento inválido: use CPF ou CNPJ.")
    }
    if (document.length != digits || !document.all { it.isDigit() }) refuse(400, "O documento deve conter exatamente $digits dígitos.")
    if (userByEmail(email) != null) refuse(409, "Este e-mail já está cadastrado.")
    val id = Store.nextId("user")
    val user = JSONObject().put("id", id)
    PROFILE_TEXT_FIELDS.forEach { user.put(it, "") }
    user.put("name", name).put("email", email).put("document", document).put("role", role)
        .put("rating", 5.0).put("completed_missions", 0).put("is_certified", 0).put("wallet_balance", 0.0)
        .put("is_subscriber", 0).put("subscriber_until", JSONObject.NULL).put("consecutive_completions", 0)
        .put("cancellation_lock_until", JSONObject.NULL).put("has_mei", 0)
    Store.users[id] = user
    Store.passwords[id] = password
    return JSONObject().put("message", "Cadastro realizado com sucesso!").put("user", user)
}

internal fun login(b: JSONObject): JSONObject {
    val user = userByEmail(b.text("email"))
    if (user == null || Store.passwords[user.getInt("id")] != b.optString("password", "")) refuse(401, "E-mail ou senha inválidos.")
    return JSONObject().put("user", user)
}

/** Paid through BillingStandIn: 30 days from now. */
internal fun subscribe(b: JSONObject): JSONObject {
    val user = user(b.intOf("user_id"))
    if (!BillingStandIn.paid) refuse(402, "Pagamento da assinatura não confirmado. Conclua o pagamento para ativar a assinatura.")
    user.put("is_subscriber", 1).put("subscriber_until", formatTime("yyyy-MM-dd", now() + 30L * 24 * 60 * 60 * 1000))
    return JSONObject().put("message", "Assinatura ativada com sucesso!").put("user", user)
}

/** Every field updateProfile sends; the password only when given. */
internal fun updateProfile(b: JSONObject): JSONObject {
    val user = user(b.intOf("user_id"))
    val id = user.getInt("id")
    if (b.text("name").isEmpty() || b.text("email").isEmpty()) refuse(400, "Nome e e-mail são obrigatórios.")
    val owner = userByEmail(b.text("email"))
    if (owner != null && owner.getInt("id") != id) refuse(409, "Este e-mail já está em uso por outra conta.")
    PROFILE_TEXT_FIELDS.filter { b.has(it) }.forEach { user.put(it, b.text(it)) }
    if (b.has("has_mei")) user.put("has_mei", if (b.optInt("has_mei", 0) == 1) 1 else 0)
    if (!b.isNull("password") && b.optString("password", "").isNotEmpty()) Store.passwords[id] = b.optString("password")
    // A company's missions are kept by owner, so their company_name follows a new name.
    if (user.getString("role") == "CONTRATANTE") Store.missions.values.filter { it.ownerId == id }.forEach { it.json.put("company_name", user.getString("name")) }
    return JSONObject().put("message", "Perfil atualizado com sucesso!").put("user", user)
}

// ---------------------------------------------------------------- terms and update check

private val TERMS_TEXT = """
    CONTRATO DIGITAL DE INTERMEDIAÇÃO TECNOLÓGICA POR ADESÃO ELETRÔNICA

    Versão 2026.1 (MP 2.200-2/2001 e Lei 14.063/2020)

    1. Inexistência de vínculo empregatício: cada missão é um serviço eventual e autônomo (CLT, art. 3º).
    2. Custódia financeira: o contratante paga a missão via Pix antes da publicação; o repasse ao profissional ocorre após o check-out aprovado.
    3. Taxas dinâmicas de conveniência, descontadas do total da missão: 2% até R$ 100,00; 5% até R$ 300,00; 8% acima de R$ 300,00.
    4. Check-in por confirmação mútua (handshake) com prazo de 5 minutos e check-out validado por PIN de 4 dígitos.
    5. Proteção de dados pessoais (LGPD).
""".trimIndent()

internal fun terms(): JSONObject = JSONObject().put("version", "2026.1").put("content", TERMS_TEXT).put("hash", sha256(TERMS_TEXT))

/** The installed version (code 2) unless the stub.update.* system properties say otherwise; read on each request. */
internal fun updateInfo(): JSONObject {
    fun p(key: String): String? = System.getProperty("stub.update.$key")
    return JSONObject()
        .put("version_code", p("version_code")?.toIntOrNull() ?: 2)
        .put("version_name", p("version_name") ?: "2.0.0")
        .put("min_version_code", p("min_version_code")?.toIntOrNull() ?: 1)
        .put("force_update", p("force_update")?.toBoolean() ?: false)
        .put("release_notes", p("release_notes") ?: "")
        .put("apk_url", p("apk_url") ?: "${BackendStub.baseUrl}/downloads/app.apk")
}
