package com.example.superempreendedor

import backendstub.BackendStub
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The calls that no screen makes and the fallback server. */
class ApiClientTest : AppTest() {

    /**
     * Applies one lifecycle action as the given user with a fixed tag text. `getOrThrow` turns a
     * refused step into a thrown exception, so the test stops at the first step the backend
     * rejects.
     */
    private fun act(missionId: String, userId: String, action: String, pin: String? = null, rating: Double = 5.0) =
        await<String> {
            SuperAtivaApiClient.updateMissionStatus(missionId, userId, action, rating = rating, pin = pin, ratingTags = "⚡ Trabalho Rápido", callback = it)
        }.getOrThrow()

    /** A mission of 200 plus nothing else, completed through the whole lifecycle. */
    private fun completedMission(company: Professional, professional: Professional) {
        // Creates the mission with coordinates 0.0, 0.0 as `PENDING_PAYMENT`. The reply carries
        // the new `id` and the `checkout_pin` that both check-out steps need.
        val created = await<JSONObject> {
            SuperAtivaApiClient.createMission(
                Mission(id = "", title = "Reposição", companyName = company.name, date = "05/03/2026",
                    timeRange = "08:00 às 16:00", reward = 200.0, slotsCount = 1, filledSlotsCount = 0,
                    location = "Centro", requirements = "Sapato fechado", uniform = "Camiseta",
                    status = MissionStatus.PENDING_PAYMENT), 0.0, 0.0, it)
        }.getOrThrow()
        val id = created.getString("id")
        val pin = created.getString("checkout_pin")
        // Set before `confirm_payment` so that the billing check passes. The caller's subscription
        // check runs before this helper, while billing still answers unpaid.
        backendstub.BillingStandIn.paid = true
        // The steps run in lifecycle order. The professional opens the handshake and the company
        // confirms it. Both sides then give the same PIN, and the company's approval carries the
        // 4.0 rating.
        act(id, company.id, "confirm_payment")
        act(id, professional.id, "accept")
        act(id, professional.id, "initiate_handshake")
        act(id, company.id, "confirm_handshake")
        act(id, professional.id, "approve_check_out", pin)
        act(id, company.id, "approve_check_out", pin, rating = 4.0)
    }

    @Test
    fun callsWithNoScreenReachTheBackendAndParseItsAnswers() {
        val company = register("Mercado Bom Preço", "compras@bompreco.com", "CNPJ", "12345678000199")
        val professional = register("Ana Souza", "ana@exemplo.com")

        // A freshly registered professional has finished no course. The size check also guarantees
        // the `take(2)` used for the package order below.
        val courses = await<List<Course>> { SuperAtivaApiClient.getCourses(professional.id, it) }.getOrThrow()
        assertTrue(courses.size >= 2)
        assertFalse(courses.any { it.isCompleted })
        val sealCourse = courses.first { it.grantsSuperAtivaSeal }
        // Completing the seal-granting course and reading the list again must show exactly that
        // one id as completed.
        assertTrue(await<Boolean> { SuperAtivaApiClient.completeCourse(professional.id, sealCourse.id, it) }.getOrThrow())
        val after = await<List<Course>> { SuperAtivaApiClient.getCourses(professional.id, it) }.getOrThrow()
        assertEquals(listOf(sealCourse.id), after.filter { it.isCompleted }.map { it.id })

        val pack = await<String> {
            // Company and course ids travel as Ints here, unlike the String ids that the other
            // calls use.
            SuperAtivaApiClient.orderCorporateCoursePackage(company.id.toInt(), "Equipe de loja", courses.take(2).map { it.id.toInt() }, 10, 150.0, it)
        }.getOrThrow()
        assertEquals("Equipe de loja", JSONObject(pack).getString("package_name"))
        assertEquals("active", JSONObject(pack).getString("status"))

        // Billing answers unpaid: the subscription is refused with the backend's message.
        val refused = await<Professional> { SuperAtivaApiClient.subscribe(professional.id, it) }
        assertTrue(refused.exceptionOrNull()!!.message!!.contains("Pagamento da assinatura não confirmado"))

        // Exactly one completed mission of 200, dated in 2026. This is why each 2026 report counts
        // 1 mission with a gross of 200, and 2025 counts none.
        completedMission(company, professional)
        val annual = await<JSONObject> { SuperAtivaApiClient.getAnnualTaxReport(2026, it) }.getOrThrow()
        val income = await<JSONObject> { SuperAtivaApiClient.getProfessionalIncomeStatement(professional.id.toInt(), 2026, it) }.getOrThrow()
        val expense = await<JSONObject> { SuperAtivaApiClient.getCompanyExpenseStatement(company.id.toInt(), 2026, it) }.getOrThrow()
        for (report in listOf(annual, income, expense)) {
            assertEquals(1, report.getInt("missions_count"))
            assertEquals(200.0, report.getDouble("gross_total"), 0.001)
        }
        // 5% of a total between 100 and 300 stays with the app.
        assertEquals(190.0, income.getDouble("net_total"), 0.001)
        // A year with no missions gives a count of zero, not an error.
        assertEquals(0, await<JSONObject> { SuperAtivaApiClient.getAnnualTaxReport(2025, it) }.getOrThrow().getInt("missions_count"))
    }

    @Test
    fun anUnknownCourseIsRefusedWithTheBackendsMessage() {
        val professional = register("Ana Souza", "ana@exemplo.com")
        // No course with this id exists, so the backend's own message reaches `onError`.
        val result = await<Boolean> { SuperAtivaApiClient.completeCourse(professional.id, "999", it) }
        assertEquals("Curso não encontrado.", result.exceptionOrNull()?.message)
    }

    @Test
    fun aUserWhoseCategoriesAreNullTakesTheRole() {
        // The raw user JSON has `"categories":null`. Parsing falls back to a one-element list
        // holding the role.
        val user = JSONObject("""{"id":7,"name":"Ana","rating":5.0,"completed_missions":0,"is_certified":0,"wallet_balance":0.0,
            "categories":null,"role":"CONTRATANTE"}""")
        assertEquals(listOf("CONTRATANTE"), SuperAtivaApiClient.parseProfessional(user).categories)
    }

    @Test
    fun aPrimaryThatIsDownOrFailsSendsTheCallToTheFallback() {
        val fallback = BackendStub.start()
        // Binds a free loopback port and closes it right away. Nothing listens there afterwards,
        // so connections to it fail.
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        System.setProperty("superativa.api.primary", "http://127.0.0.1:$closedPort/api")
        System.setProperty("superativa.api.fallback", fallback)
        assertEquals("2026.1", await<TermsResponse> { SuperAtivaApiClient.fetchTerms(it) }.getOrThrow().version)

        // A server that answers every path with HTTP 500 and a JSON `message`. The primary is
        // reachable here, but it fails.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        failing.createContext("/") { ex ->
            val body = """{"message":"Servidor em manutenção"}""".toByteArray()
            ex.sendResponseHeaders(500, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        failing.start()
        try {
            System.setProperty("superativa.api.primary", "http://127.0.0.1:${failing.address.port}/api")
            // An HTTP 500 from the primary also sends the call to the fallback.
            assertEquals("2026.1", await<TermsResponse> { SuperAtivaApiClient.fetchTerms(it) }.getOrThrow().version)

            // With the fallback down too, the primary's own error is what the caller gets.
            System.setProperty("superativa.api.fallback", "http://127.0.0.1:$closedPort/api")
            // The message the caller sees is the `message` field of the primary's 500 body.
            assertEquals("Servidor em manutenção", await<TermsResponse> { SuperAtivaApiClient.fetchTerms(it) }.exceptionOrNull()?.message)
        } finally {
            failing.stop(0)
        }
    }
}
