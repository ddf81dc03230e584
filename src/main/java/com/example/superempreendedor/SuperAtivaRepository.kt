/*
 * Keeps demo companies, courses and missions, plus the logged-in professional and company, in a
 * process-wide singleton that loadInitialData fills on first use. Missions move through a status
 * chain addressed by id: PENDING_PAYMENT to AVAILABLE, then ACCEPTED, CHECK_IN_PENDING,
 * CHECKED_IN, CHECK_OUT_PENDING and COMPLETED. Each step is guarded by the expected previous
 * status. Every mission and course step returns false and changes nothing when the id is missing
 * or the status does not match. Completing a mission or course changes currentProfessional's
 * wallet, counts and rating, and resetRepository restores those fields and rebuilds the lists.
 */
package com.example.superempreendedor

object SuperAtivaRepository {

    // Dados de demonstração mantidos em memória
    private val companyList = mutableListOf<Company>()
    private val missionList = mutableListOf<Mission>()
    private val courseList = mutableListOf<Course>()

    /**
     * These getters hand out the backing mutable lists typed as List, so callers see later
     * additions and clears but cannot add through them.
     */
    val companies: List<Company> get() = companyList
    val missions: List<Mission> get() = missionList
    val courses: List<Course> get() = courseList

    // Conta logada ativa
    @get:JvmName("currentProfessional")
    var currentProfessional: Professional = Professional(
        id = "p1",
        name = "João Silva",
        rating = 4.7f,
        completedMissionsCount = 28,
        punctuality = 95,
        completion = 98,
        isCertified = false,
        phone = "(92) 90000-0000",
        city = "Manaus",
        neighborhood = "Parque Dez",
        categories = listOf("Repositor", "Promotor de vendas", "Demonstrador"),
        walletBalance = 150.00
    )

    /**
     * JvmName renames both property getters so they do not clash on the JVM with the explicit
     * getCurrentProfessional and getCurrentCompany functions below.
     */
    @get:JvmName("currentCompany")
    var currentCompany: Company = Company(id = "c1", name = "Supermercados DB", logoUrl = "logo_db", pixKey = "12345678909")

    /**
     * Returns the same object the property holds, so changes made through it reach the repository.
     */
    fun getCurrentProfessional(): Professional = currentProfessional

    fun getCurrentCompany(): Company = currentCompany

    init {
        // The init block follows the list declarations, so the lists already exist when
        // loadInitialData fills them.
        loadInitialData()
    }

    /**
     * Clears before adding so a second call from resetRepository rebuilds the lists instead of
     * doubling them; fresh Course and Mission objects replace any that were changed.
     */
    private fun loadInitialData() {
        // Restaura Empresas
        companyList.clear()
        companyList.add(Company("c1", "Supermercados DB", "logo_db", pixKey = "12345678909"))
        companyList.add(Company("c2", "Pátio Gourmet", "logo_patio", pixKey = "98765432100"))
        companyList.add(Company("c3", "Lojas Bemol", "logo_bemol", pixKey = "contato@varejo.example"))
        companyList.add(Company("c4", "Fuji da Amazônia", "logo_fuji", pixKey = "financeiro@distribuidora.example"))

        // Restaura Cursos
        courseList.clear()
        courseList.add(Course("course1", "Promotor de Vendas Avançado", 8, "Aprenda merchandising, techniques de abordagem de clientes e exibição de produtos no ponto de venda."))
        courseList.add(Course("course2", "Reposição e Organização de PDV", 6, "Técnicas de abastecimento, FIFO/PEPS, controle de validade e organização de gôndolas."))
        courseList.add(Course("course3", "Demonstrador e Degustador de Produtos", 4, "Postura profissional, técnicas de vendas, manipulação de alimentos e segurança alimentar em eventos."))

        // Restaura Missões
        missionList.clear()
        // Each demo mission starts AVAILABLE with filledSlotsCount below slotsCount, so
        // acceptMission succeeds on it right away.
        missionList.add(
            Mission(
                id = "m1",
                title = "Reposição de Mercearia",
                companyName = "Supermercados DB",
                date = "29/08/2026",
                timeRange = "14:00 às 20:00",
                reward = 120.00,
                slotsCount = 2,
                filledSlotsCount = 0,
                location = "DB Adrianópolis - Av. Mário Ypiranga",
                requirements = "Experiência em reposição, sapato fechado e calça jeans escura.",
                uniform = "Camiseta preta lisa",
                status = MissionStatus.AVAILABLE
            )
        )
        missionList.add(
            Mission(
                id = "m2",
                title = "Degustação de Lançamento de Café",
                companyName = "Pátio Gourmet",
                date = "30/08/2026",
                timeRange = "10:00 às 18:00",
                reward = 160.00,
                slotsCount = 1,
                filledSlotsCount = 0,
                location = "Pátio Gourmet - Adrianópolis",
                requirements = "Simpatia, boa comunicação, curso de manipulação de alimentos.",
                uniform = "Camisa polo branca fornecida no local",
                status = MissionStatus.AVAILABLE
            )
        )
        missionList.add(
            Mission(
                id = "m3",
                title = "Pesquisa de Preços de Eletrodomésticos",
                companyName = "Lojas Bemol",
                date = "31/08/2026",
                timeRange = "09:00 às 13:00",
                reward = 80.00,
                slotsCount = 5,
                filledSlotsCount = 1,
                location = "Bemol Centro - Rua Guilherme Moreira",
                requirements = "Celular com câmera boa, acesso à internet e sapato fechado.",
                uniform = "Crachá do SuperAtiva",
                status = MissionStatus.AVAILABLE
            )
        )
        missionList.add(
            Mission(
                id = "m4",
                title = "Auxiliar de Depósito / Carga e Descarga",
                companyName = "Fuji da Amazônia",
                date = "01/09/2026",
                timeRange = "08:00 às 17:00",
                reward = 180.00,
                slotsCount = 3,
                filledSlotsCount = 0,
                location = "Fuji - Distrito Industrial",
                requirements = "Disposição física, uso de bota com biqueira de aço (EPI).",
                uniform = "Calça jeans e camiseta azul escura",
                status = MissionStatus.AVAILABLE
            )
        )
    }

    /**
     * Retorna missões filtradas para um nome de empresa específico
     */
    fun getMissionsForCompany(companyName: String): List<Mission> {
        // Matches companyName exactly and case-sensitively; a company with no missions yields an
        // empty list.
        return missionList.filter { it.companyName == companyName }
    }

    /**
     * Adiciona uma nova missão publicada pela Empresa (Contratante)
     */
    fun addMission(mission: Mission) {
        // No id check is made: a duplicate id is stored, but the lookups below use find and reach
        // only the first mission with that id.
        missionList.add(mission)
    }

    /**
     * Confirma o pagamento de uma missão pendente e a libera como disponível
     */
    fun confirmPayment(missionId: String): Boolean {
        // Only a PENDING_PAYMENT mission moves to AVAILABLE; a mission that is already available
        // or further along returns false.
        val mission = missionList.find { it.id == missionId }
        return if (mission != null && mission.status == MissionStatus.PENDING_PAYMENT) {
            mission.status = MissionStatus.AVAILABLE
            true
        } else false
    }

    /**
     * Profissional reserva uma vaga de emprego disponível
     */
    fun acceptMission(missionId: String): Boolean {
        val mission = missionList.find { it.id == missionId }
        // One accept moves the mission to ACCEPTED whatever slots remain; e.g. m3 with 5 slots and
        // 1 filled becomes 2 filled and ACCEPTED, and a second accept then fails the status test.
        return if (mission != null && mission.status == MissionStatus.AVAILABLE && mission.filledSlotsCount < mission.slotsCount) {
            mission.filledSlotsCount += 1
            mission.status = MissionStatus.ACCEPTED
            true
        } else false
    }

    /**
     * Profissional realiza o Check-In presencial com carimbo de horário exato
     */
    fun checkIn(missionId: String): Boolean {
        val mission = missionList.find { it.id == missionId }
        return if (mission != null && mission.status == MissionStatus.ACCEPTED) {
            mission.status = MissionStatus.CHECK_IN_PENDING
            // Records only HH:mm from the device clock in the default locale, with no date.
            val timeStamp = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(java.util.Date())
            mission.checkInTime = timeStamp
            true
        } else false
    }

    /**
     * Empresa valida a chegada do funcionário e confirma o Check-In
     */
    fun approveCheckIn(missionId: String): Boolean {
        val mission = missionList.find { it.id == missionId }
        // The company's approval is the only path from CHECK_IN_PENDING to CHECKED_IN, which
        // checkOut requires.
        return if (mission != null && mission.status == MissionStatus.CHECK_IN_PENDING) {
            mission.status = MissionStatus.CHECKED_IN
            true
        } else false
    }

    /**
     * Profissional solicita o fechamento da jornada e o Check-Out (registro de horário)
     */
    fun checkOut(missionId: String): Boolean {
        val mission = missionList.find { it.id == missionId }
        return if (mission != null && mission.status == MissionStatus.CHECKED_IN) {
            mission.status = MissionStatus.CHECK_OUT_PENDING
            // Uses the same time-only format as checkIn.
            val timeStamp = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(java.util.Date())
            mission.checkOutTime = timeStamp
            true
        } else false
    }

    /**
     * Empresa conclui a missão, avalia o profissional e credita a recompensa na carteira dele
     */
    fun completeAndPayMission(missionId: String, rating: Float): Boolean {
        val mission = missionList.find { it.id == missionId }
        // ACCEPTED is also allowed here, so a mission can be completed and paid without passing
        // through check-in and check-out.
        return if (mission != null && (mission.status == MissionStatus.CHECK_OUT_PENDING || mission.status == MissionStatus.ACCEPTED)) {
            mission.status = MissionStatus.COMPLETED
            mission.ratingByCompany = rating

            // Credita a recompensa integral da missão na carteira do profissional
            val profit = mission.reward
            // The whole reward is added to the current professional's wallet with nothing
            // deducted.
            currentProfessional.walletBalance += profit
            currentProfessional.completedMissionsCount += 1

            // Atualiza a média de reputação (rating) incrementando cumulativamente
            val total = currentProfessional.completedMissionsCount
            val previousRatingSum = currentProfessional.rating * (total - 1)
            // Rebuilds the sum from the old average and re-divides. For example, a 4.7 rating over
            // 28 missions gives a sum of 131.6, and a rating of 5 on the 29th gives (131.6 + 5) /
            // 29 ≈ 4.71.
            currentProfessional.rating = (previousRatingSum + rating) / total

            true
        } else false
    }

    /**
     * Profissional conclui um curso e recebe a certificação
     */
    fun completeCourse(courseId: String): Boolean {
        val course = courseList.find { it.id == courseId }
        // An already completed course returns false, so the bonus below is granted once per course
        // until a reset.
        return if (course != null && !course.isCompleted) {
            course.isCompleted = true
            currentProfessional.isCertified = true
            // Impulsiona nota por ter cursado certificações profissionais
            currentProfessional.rating = Math.min(5.0f, currentProfessional.rating + 0.1f)
            true
        } else false
    }

    /**
     * Recarrega e reseta profissional e cursos para demonstração original
     */
    fun resetRepository() {
        // Resets fields on whatever object currentProfessional holds, which after a registration
        // is the returned account; its id and name stay, and currentCompany is left as it is.
        currentProfessional.rating = 4.7f
        currentProfessional.completedMissionsCount = 28
        currentProfessional.isCertified = false
        currentProfessional.walletBalance = 150.00
        // Rebuilding drops missions added through addMission and restores every course's
        // completion flag.
        loadInitialData()
    }
}
