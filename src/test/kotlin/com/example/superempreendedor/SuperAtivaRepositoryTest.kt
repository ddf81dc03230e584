/*
 * Tests SuperAtivaRepository directly, with no activity involved. The repository is a single
 * object whose state outlives each test, so the @Before reset puts back the demo data: missions m1
 * to m4, a professional rated 4.7 with a wallet of 150, and no completed courses. The tests check
 * the mission lifecycle, refusals for steps taken out of order, one-time course credit, and the
 * reset itself.
 */
package com.example.superempreendedor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class SuperAtivaRepositoryTest {

    private val repo = SuperAtivaRepository

    @Before
    fun reset() {
        repo.resetRepository()
    }

    /**
     * A one-slot mission worth 100 that starts in PENDING_PAYMENT, so the full lifecycle begins
     * with confirmPayment.
     */
    private fun unpaidMission(id: String) = Mission(
        id = id, title = "Inventário", companyName = "Supermercados DB", date = "02/09/2026",
        timeRange = "08:00 às 12:00", reward = 100.0, slotsCount = 1, filledSlotsCount = 0,
        location = "DB Centro", requirements = "Sapato fechado", uniform = "Camiseta preta",
        status = MissionStatus.PENDING_PAYMENT
    )

    @Test
    fun missionGoesFromPaymentToCompletionAndPaysTheProfessional() {
        repo.addMission(unpaidMission("m9"))
        val prof = repo.getCurrentProfessional()

        // Each step returns true only from the state the previous step left.
        assertTrue(repo.confirmPayment("m9"))
        assertTrue(repo.acceptMission("m9"))
        assertTrue(repo.checkIn("m9"))
        assertTrue(repo.approveCheckIn("m9"))
        assertTrue(repo.checkOut("m9"))
        assertTrue(repo.completeAndPayMission("m9", 5.0f))

        val mission = repo.missions.first { it.id == "m9" }
        assertEquals(MissionStatus.COMPLETED, mission.status)
        assertEquals(1, mission.filledSlotsCount)
        // The check-in time is stored as "HH:mm".
        assertTrue(mission.checkInTime!!.matches(Regex("\\d{2}:\\d{2}")))
        // The wallet goes from 150 to 250, the 150 plus the mission's reward of 100.
        assertEquals(250.0, prof.walletBalance, 0.001)
        assertEquals(29, prof.completedMissionsCount)
        // The new rating is a running average over 29 missions: (4.7 × 28 + 5.0) / 29 = 136.6 / 29
        // ≈ 4.7103.
        assertEquals((4.7f * 28 + 5.0f) / 29, prof.rating, 0.001f)
        // Subtracting the seed mission m1 of the same company leaves only m9.
        assertEquals(listOf("m9"), repo.getMissionsForCompany("Supermercados DB").map { it.id } - "m1")
    }

    @Test
    fun stepsOutOfOrderAreRefused() {
        // m1 starts AVAILABLE: it is already paid and has not been accepted.
        assertFalse(repo.confirmPayment("m1"))
        // Every later step is refused on a mission that was never accepted.
        assertFalse(repo.checkIn("m1"))
        assertFalse(repo.approveCheckIn("m1"))
        assertFalse(repo.checkOut("m1"))
        assertFalse(repo.completeAndPayMission("m1", 5.0f))
        // An unknown id gives false rather than throwing.
        assertFalse(repo.acceptMission("nope"))

        // m2 has a single slot: once accepted it can't be accepted again.
        assertTrue(repo.acceptMission("m2"))
        assertFalse(repo.acceptMission("m2"))
        // Accepting a mission leaves the wallet at its seed value of 150.
        assertEquals(150.0, repo.currentProfessional.walletBalance, 0.001)
    }

    @Test
    fun aCourseCountsOnce() {
        val before = repo.currentProfessional.rating
        assertTrue(repo.completeCourse("course1"))
        assertFalse(repo.completeCourse("course1"))
        assertTrue(repo.currentProfessional.isCertified)
        // The rating rises by 0.1 once, because the second completion is refused.
        assertEquals(before + 0.1f, repo.currentProfessional.rating, 0.001f)
    }

    @Test
    fun resetRestoresTheDemoData() {
        repo.addMission(unpaidMission("m9"))
        repo.acceptMission("m1")
        repo.completeCourse("course2")

        repo.resetRepository()

        // The reset drops the added m9 and restores the seed order.
        assertEquals(listOf("m1", "m2", "m3", "m4"), repo.missions.map { it.id })
        assertEquals(MissionStatus.AVAILABLE, repo.missions[0].status)
        assertFalse(repo.courses.any { it.isCompleted })
        assertEquals(4, repo.companies.size)
        assertFalse(repo.currentProfessional.isCertified)
        assertEquals(4.7f, repo.currentProfessional.rating, 0.001f)
    }
}
