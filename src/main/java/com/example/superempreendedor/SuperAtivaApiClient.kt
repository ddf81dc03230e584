/*
 * Sends JSON requests to a PHP backend and delivers parsed results through callbacks on the
 * Android main thread. Each endpoint method builds a request body or query string and calls
 * makeRequest. It passes makeRequest a String callback that turns the response text into model
 * objects or a JSONObject before calling the caller's typed callback. makeRequest runs executeHttp
 * on a single background thread against the primary base URL. It retries once against the fallback
 * base URL when the primary attempt threw or returned status 500 or higher, then posts the outcome
 * to the main looper. Parsing failures become onError messages instead of propagating as
 * exceptions.
 */
package com.example.superempreendedor

import android.os.Handler
import android.os.Looper
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

/**
 * Singleton shared by the whole app, so all requests go through the same executor queue and
 * main-thread handler below.
 */
object SuperAtivaApiClient {

    /**
     * A getter instead of a stored value, so the system property is read again on every request.
     * Setting the property at runtime changes the base URL of later calls, and the default applies
     * while it is unset.
     */
    private val PRIMARY_URL get() = System.getProperty("superativa.api.primary", "https://api-primary.example/api")
    /**
     * Read per request in the same way as the primary URL. Only used by makeRequest when the
     * primary attempt produced no response or a status of 500 or more.
     */
    private val FALLBACK_URL get() = System.getProperty("superativa.api.fallback", "https://api-fallback.example/fallback_api")

    /**
     * makeRequest calls exactly one of these methods once per request, always from the main
     * thread. The endpoint wrappers translate that single call into the caller's typed callback.
     */
    interface ApiCallback<T> {
        fun onSuccess(result: T)
        fun onError(error: String)
    }

    /**
     * One worker thread, so requests run strictly one after another in submission order. Each
     * server attempt can wait 7 s to connect and 7 s per read, and a fallback attempt runs right
     * after the primary one. A slow call therefore delays every request queued behind it.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Posts results back to the main looper, so callback code can update views directly. Posts
     * from the single worker arrive in the order the requests finished, which is also their
     * submission order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Shared by login, register, subscribe and updateProfile to turn a "user" object into a
     * Professional. The getX calls throw JSONException when id, name, rating, completed_missions,
     * is_certified or wallet_balance is missing; every caller catches that exception and reports
     * it through onError.
     */
    fun parseProfessional(userObj: JSONObject): Professional {
        // As categorias vêm da coluna categories, com role como alternativa (ausente ou nula)
        val categoriesStrRaw = if (userObj.isNull("categories")) userObj.optString("role", "PRESTADOR") else userObj.getString("categories")
        // An empty categories string falls back to a one-element list holding role. split keeps
        // empty pieces, so "CLEANER, ,COOK" becomes ["CLEANER", "", "COOK"] after trimming, and a
        // trailing comma adds a final "".
        val categoriesList = if (categoriesStrRaw.isNotEmpty()) {
            categoriesStrRaw.split(",").map { it.trim() }
        } else {
            listOf(userObj.optString("role", "PRESTADOR"))
        }

        // punctuality, completion, city and neighborhood are fixed values here rather than read
        // from the JSON. Flags sent as 0/1 integers become booleans by comparing with 1. phone
        // falls back to document and then to an empty string. The isNull checks map both a missing
        // key and JSON null to Kotlin null for the two date strings.
        return Professional(
            id = userObj.getInt("id").toString(),
            name = userObj.getString("name"),
            rating = userObj.getDouble("rating").toFloat(),
            completedMissionsCount = userObj.getInt("completed_missions"),
            punctuality = 96,
            completion = 98,
            isCertified = userObj.getInt("is_certified") == 1,
            phone = userObj.optString("phone", userObj.optString("document", "")),
            city = "Manaus",
            neighborhood = "Adrianópolis",
            categories = categoriesList,
            walletBalance = userObj.getDouble("wallet_balance"),
            address = userObj.optString("address", ""),
            experiences = userObj.optString("experiences", ""),
            profilePhoto = userObj.optString("profile_photo", ""),
            email = userObj.optString("email", ""),
            skills = userObj.optString("skills", ""),
            availability = userObj.optString("availability", ""),
            bankName = userObj.optString("bank_name", ""),
            bankAgency = userObj.optString("bank_agency", ""),
            bankAccount = userObj.optString("bank_account", ""),
            pixKey = userObj.optString("pix_key", ""),
            isSubscriber = userObj.optInt("is_subscriber", 0) == 1,
            subscriberUntil = if (userObj.isNull("subscriber_until")) null else userObj.getString("subscriber_until"),
            consecutiveCompletions = userObj.optInt("consecutive_completions", 0),
            cancellationLockUntil = if (!userObj.isNull("cancellation_lock_until")) userObj.getString("cancellation_lock_until") else null,
            coursesInfo = userObj.optString("courses_info", ""),
            practicalSkills = userObj.optString("practical_skills", ""),
            certifiedProfessionsDeclared = userObj.optString("certified_professions_declared", ""),
            preferredZones = userObj.optString("preferred_zones", ""),
            uniformSize = userObj.optString("uniform_size", ""),
            hasMei = userObj.optInt("has_mei", 0) == 1
        )
    }

    /**
     * Performs one blocking HTTP exchange and returns the status code with the full body text. It
     * catches nothing, so connection, timeout and I/O exceptions reach makeRequest, which treats
     * them as a failed attempt.
     */
    private fun executeHttp(baseUrl: String, endpoint: String, method: String, body: JSONObject?): Pair<Int, String> {
        var connection: HttpURLConnection? = null
        try {
            // endpoint may already carry a query string, e.g. "missions-v6.php?user_id=7", so the
            // only thing added is the "/" separator.
            val urlStr = "$baseUrl/$endpoint"
            val url = URL(urlStr)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = method
            // Both timeouts are in milliseconds. The read timeout applies to each blocking read,
            // not to the whole response.
            connection.connectTimeout = 7000
            connection.readTimeout = 7000
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.setRequestProperty("Accept", "application/json")
            
            // A body is written only for POST and PUT. GET calls pass null, and any body given
            // with another method is silently not sent. Opening outputStream with doOutput set is
            // what commits the request as one with content.
            if (body != null && (method == "POST" || method == "PUT")) {
                connection.doOutput = true
                val os = connection.outputStream
                os.write(body.toString().toByteArray(Charsets.UTF_8))
                os.close()
            }

            // Reading responseCode sends the request if it has not gone out yet and blocks until
            // the status line arrives.
            val responseCode = connection.responseCode
            // Error statuses are read from errorStream so that their JSON "message" can reach
            // makeRequest.
            val stream = if (responseCode in 200..299) {
                connection.inputStream
            } else {
                // errorStream can be null, for example when the error response has no body.
                // Reading inputStream for an error status can then throw, which makeRequest
                // handles like a connection failure.
                connection.errorStream ?: connection.inputStream
            }

            // readLine drops line terminators, so multi-line JSON such as "{\n\"a\":1\n}" becomes
            // "{\"a\":1}". That still parses, because newlines are only whitespace between JSON
            // tokens.
            val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8))
            val response = StringBuilder()
            var line: String? = reader.readLine()
            while (line != null) {
                response.append(line)
                line = reader.readLine()
            }
            reader.close()

            return Pair(responseCode, response.toString())
        } finally {
            // Runs on both success and exception, so the connection is released even when the read
            // times out.
            connection?.disconnect()
        }
    }

    /**
     * Every endpoint goes through here. The callback receives the raw body for 2xx statuses and an
     * error text for everything else, always from the main thread.
     */
    private fun makeRequest(endpoint: String, method: String, body: JSONObject?, callback: ApiCallback<String>) {
        executor.execute {
            var responsePair: Pair<Int, String>? = null
            var lastError = ""

            // 1. Tenta o servidor principal
            try {
                // An exception leaves responsePair null, which forces the fallback attempt below.
                // A 4xx from the primary is kept as it is and is not retried.
                responsePair = executeHttp(PRIMARY_URL, endpoint, method, body)
            } catch (e: Exception) {
                lastError = "Primary failed: ${e.message}"
            }

            // 2. Se Primário falhar ou der erro de servidor (500+), cai para o Fallback
            if (responsePair == null || responsePair.first >= 500) {
                try {
                    responsePair = executeHttp(FALLBACK_URL, endpoint, method, body)
                } catch (e: Exception) {
                    lastError += " | Fallback failed: ${e.message}"
                }
            }

            // Kotlin cannot smart-cast a captured var that changes, so the result is copied into a
            // val before the lambda uses it.
            val finalResponsePair = responsePair
            mainHandler.post {
                if (finalResponsePair != null) {
                    val code = finalResponsePair.first
                    val text = finalResponsePair.second

                    // Only 2xx counts as success. Any other status, including 3xx and 4xx, goes
                    // down the error path.
                    if (code in 200..299) {
                        callback.onSuccess(text)
                    } else {
                        // Prefers the server's "message" field. Example: 422 with
                        // {"message":"E-mail em uso"} gives "E-mail em uso"; an HTML body or one
                        // without "message" gives "Erro: Código HTTP 422".
                        val errorMsg = try {
                            val errObj = JSONObject(text)
                            errObj.getString("message")
                        } catch (e: Exception) {
                            "Erro: Código HTTP $code"
                        }
                        callback.onError(errorMsg)
                    }
                } else {
                    // Reached only when both attempts threw. lastError then reads like "Primary
                    // failed: ... | Fallback failed: ...".
                    callback.onError("Conexão falhou em ambos os servidores. $lastError")
                }
            }
        }
    }

    // -------------------------------------------------------------
    // API ENDPOINTS
    // -------------------------------------------------------------

    fun login(email: String, password: String, callback: ApiCallback<Professional>) {
        val body = JSONObject()
        body.put("email", email)
        body.put("password", password)

        // The response must hold a "user" object. A missing key or a non-JSON body becomes an
        // onError call with the parser's message.
        makeRequest("login-v4.php", "POST", body, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val u = JSONObject(result).getJSONObject("user")
                    // callback.onSuccess sits inside the try. An exception thrown by the caller's
                    // own handler is caught too, and the caller then also receives onError. The
                    // other wrappers built this way behave the same.
                    callback.onSuccess(parseProfessional(u))
                } catch (e: Exception) {
                    callback.onError("Erro ao ler resposta: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun register(
        name: String,
        email: String,
        password: String,
        docType: String,
        document: String,
        termsAccepted: Boolean,
        termsVersion: String,
        termsHash: String,
        deviceUuid: String,
        callback: ApiCallback<Professional>
    ) {
        // The three terms fields go to the server together with the account data. Unlike login,
        // doc_type and device_uuid are also sent. The response is handled exactly as in login.
        val body = JSONObject()
        body.put("name", name)
        body.put("email", email)
        body.put("password", password)
        body.put("doc_type", docType)
        body.put("document", document)
        body.put("terms_accepted", termsAccepted)
        body.put("terms_version", termsVersion)
        body.put("terms_hash", termsHash)
        body.put("device_uuid", deviceUuid)

        makeRequest("register-v4.php", "POST", body, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val u = JSONObject(result).getJSONObject("user")
                    callback.onSuccess(parseProfessional(u))
                } catch (e: Exception) {
                    callback.onError("Erro ao ler resposta: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun getMissions(companyName: String?, callback: ApiCallback<List<Mission>>) {
        // Any exception from the repository, for example when no professional is loaded, makes the
        // query use user_id 0.
        val currentUserId = try {
            SuperAtivaRepository.getCurrentProfessional().id
        } catch (e: Exception) {
            "0"
        }
        // Only company_name is URL-encoded, since it is free text. Without a company the query
        // filters by user alone.
        val endpoint = if (companyName != null) {
            val encoded = URLEncoder.encode(companyName, "UTF-8")
            "missions-v6.php?company_name=$encoded&user_id=$currentUserId"
        } else {
            "missions-v6.php?user_id=$currentUserId"
        }
        makeRequest(endpoint, "GET", null, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val array = JSONArray(result)
                    val list = mutableListOf<Mission>()
                    for (i in 0 until array.length()) {
                        val obj = array.getJSONObject(i)
                        val statusStr = obj.getString("status")
                        // Unknown or new status strings map to AVAILABLE instead of failing the
                        // parse, so a mission in a state the app does not know shows up as
                        // available.
                        val status = when (statusStr) {
                            "AVAILABLE" -> MissionStatus.AVAILABLE
                            "ACCEPTED" -> MissionStatus.ACCEPTED
                            "CHECK_IN_PENDING" -> MissionStatus.CHECK_IN_PENDING
                            "CHECKED_IN" -> MissionStatus.CHECKED_IN
                            "CHECK_OUT_PENDING" -> MissionStatus.CHECK_OUT_PENDING
                            "PENDING_PAYMENT" -> MissionStatus.PENDING_PAYMENT
                            "COMPLETED" -> MissionStatus.COMPLETED
                            else -> MissionStatus.AVAILABLE
                        }

                        // The getX keys are required: one mission missing any of them aborts the
                        // whole list through the catch below, and no partial list is delivered.
                        // Optional keys fall back to the defaults shown, such as a 15-minute start
                        // tolerance and 8 work hours.
                        val mission = Mission(
                            id = obj.getString("id"),
                            title = obj.getString("title"),
                            companyName = obj.getString("company_name"),
                            date = obj.getString("date"),
                            timeRange = obj.getString("time_range"),
                            reward = obj.getDouble("reward"),
                            slotsCount = obj.getInt("slots_count"),
                            filledSlotsCount = obj.getInt("filled_slots_count"),
                            location = obj.getString("location"),
                            requirements = obj.getString("requirements"),
                            uniform = obj.getString("uniform"),
                            status = status,
                            checkInTime = if (obj.isNull("check_in_time")) null else obj.getString("check_in_time"),
                            checkOutTime = if (obj.isNull("check_out_time")) null else obj.getString("check_out_time"),
                            ratingByCompany = if (obj.isNull("rating_by_company")) null else obj.getDouble("rating_by_company").toFloat(),
                            materials = obj.optString("materials", ""),
                            pixQrCodeText = obj.optString("pix_qrcode_text", ""),
                            pixQrCodeUrl = obj.optString("pix_qrcode_url", ""),
                            pixTxid = obj.optString("pix_txid", ""),
                            startToleranceMin = obj.optInt("start_tolerance_min", 15),
                            checkoutPin = obj.optString("checkout_pin", ""),
                            targetProfession = obj.optString("target_profession", "Qualquer Profissional"),
                            requiresCertification = obj.optInt("requires_certification", 0) == 1,
                            certificationName = obj.optString("certification_name", ""),
                            handshakeInitiatedBy = obj.optString("handshake_initiated_by", ""),
                            handshakeExpiresAt = if (!obj.isNull("handshake_expires_at")) obj.getString("handshake_expires_at") else null,
                            workDurationHours = obj.optDouble("work_duration_hours", 8.0),
                            overtimeHours = obj.optDouble("overtime_hours", 0.0),
                            overtimeStatus = obj.optString("overtime_status", "NONE"),
                            overtimeReward = obj.optDouble("overtime_reward", 0.0),
                            ratingTags = obj.optString("rating_tags", ""),
                            receiptHash = obj.optString("receipt_hash", ""),
                            professionalId = obj.optString("professional_id", "")
                        )
                        list.add(mission)
                    }
                    callback.onSuccess(list)
                } catch (e: Exception) {
                    callback.onError("Erro ao ler missões: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun createMission(mission: Mission, lat: Double, lng: Double, callback: ApiCallback<JSONObject>) {
        // Only the fields a creator sets are sent. id, status, slot fill counts and the check-in
        // data are left out, and latitude and longitude come from the parameters rather than from
        // the Mission.
        val body = JSONObject()
        body.put("title", mission.title)
        body.put("company_name", mission.companyName)
        body.put("date", mission.date)
        body.put("time_range", mission.timeRange)
        body.put("reward", mission.reward)
        body.put("slots_count", mission.slotsCount)
        body.put("location", mission.location)
        body.put("requirements", mission.requirements)
        body.put("uniform", mission.uniform)
        body.put("latitude", lat)
        body.put("longitude", lng)
        body.put("materials", mission.materials)
        body.put("start_tolerance_min", mission.startToleranceMin)
        body.put("target_profession", mission.targetProfession)
        body.put("work_duration_hours", mission.workDurationHours)

        // The server's JSON reply is passed on unparsed as a JSONObject; a 2xx body that is not a
        // JSON object becomes an error.
        makeRequest("missions-v6.php", "POST", body, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    callback.onSuccess(JSONObject(result))
                } catch (e: Exception) {
                    callback.onError("Erro ao ler resposta: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun cloneMission(missionId: String, newDate: String, newTimeRange: String?, callback: ApiCallback<JSONObject>) {
        val body = JSONObject()
        // The "action" field selects the operation within missions-v6.php, which createMission
        // posts to without one; the other action-based calls below follow the same pattern.
        body.put("action", "clone_mission")
        body.put("mission_id", missionId)
        body.put("date", newDate)
        // time_range is omitted when null or empty, so the request then carries only the mission
        // id and the new date.
        if (!newTimeRange.isNullOrEmpty()) {
            body.put("time_range", newTimeRange)
        }

        makeRequest("missions-v6.php", "POST", body, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val obj = JSONObject(result)
                    callback.onSuccess(obj)
                } catch (e: Exception) {
                    callback.onError("Erro ao clonar missão: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun toggleFavorite(companyId: Int, professionalId: Int, callback: ApiCallback<Boolean>) {
        val body = JSONObject()
        body.put("action", "toggle_favorite")
        body.put("company_id", companyId)
        body.put("professional_id", professionalId)

        makeRequest("missions-v6.php", "POST", body, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val obj = JSONObject(result)
                    // Reports the state the server returns after the toggle. A reply without
                    // is_favorite yields false instead of an error.
                    callback.onSuccess(obj.optBoolean("is_favorite", false))
                } catch (e: Exception) {
                    callback.onError("Erro ao alternar favorito: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun toggleBlacklist(companyId: Int, professionalId: Int, reason: String, callback: ApiCallback<Boolean>) {
        val body = JSONObject()
        body.put("action", "toggle_blacklist")
        body.put("company_id", companyId)
        body.put("professional_id", professionalId)
        body.put("reason", reason)

        makeRequest("missions-v6.php", "POST", body, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val obj = JSONObject(result)
                    // As with favorites, a reply missing is_blacklisted is read as not blocked.
                    callback.onSuccess(obj.optBoolean("is_blacklisted", false))
                } catch (e: Exception) {
                    callback.onError("Erro ao alternar bloqueio: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun rateMissionWithTags(missionId: String, rating: Float, tags: List<String>, callback: ApiCallback<String>) {
        val body = JSONObject()
        body.put("action", "rate_mission_with_tags")
        body.put("mission_id", missionId)
        body.put("rating", rating.toDouble())
        // The tags go as a JSON array here, while updateMissionStatus sends rating_tags as a plain
        // string.
        body.put("rating_tags", JSONArray(tags))

        makeRequest("missions-v6.php", "POST", body, object : ApiCallback<String> {
            // The response body is ignored; any 2xx reply produces the same fixed confirmation
            // text.
            override fun onSuccess(result: String) {
                callback.onSuccess("Avaliação registrada com sucesso!")
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun getMissionReceipt(missionId: String, callback: ApiCallback<MissionReceipt>) {
        // A GET that carries its action in the query string, unlike the POST and PUT calls that
        // put "action" in the body.
        makeRequest("missions-v6.php?action=get_mission_receipt&mission_id=$missionId", "GET", null, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val obj = JSONObject(result)
                    // The contractor and professional objects are required. If either is absent,
                    // getJSONObject throws and the whole receipt is reported as a read error.
                    val coObj = obj.getJSONObject("contractor")
                    val profObj = obj.getJSONObject("professional")

                    // A null check-in or check-out time is shown as "--:--" instead of null. Money
                    // and hour fields default to 0.0, apart from a work duration default of 8.0.
                    val receipt = MissionReceipt(
                        receiptCode = obj.getString("receipt_code"),
                        receiptHash = obj.getString("receipt_hash"),
                        missionId = obj.getString("mission_id"),
                        missionTitle = obj.getString("mission_title"),
                        targetProfession = obj.getString("target_profession"),
                        date = obj.getString("date"),
                        timeRange = obj.getString("time_range"),
                        checkInTime = if (obj.isNull("check_in_time")) "--:--" else obj.getString("check_in_time"),
                        checkOutTime = if (obj.isNull("check_out_time")) "--:--" else obj.getString("check_out_time"),
                        workDurationHours = obj.optDouble("work_duration_hours", 8.0),
                        overtimeHours = obj.optDouble("overtime_hours", 0.0),
                        totalReward = obj.optDouble("total_reward", 0.0),
                        netPayout = obj.optDouble("net_payout", 0.0),
                        appFee = obj.optDouble("app_fee", 0.0),
                        ratingByCompany = if (obj.isNull("rating_by_company")) null else obj.getDouble("rating_by_company").toFloat(),
                        ratingTags = obj.optString("rating_tags", ""),
                        contractorName = coObj.getString("name"),
                        contractorDocument = coObj.optString("document", ""),
                        professionalName = profObj.getString("name"),
                        professionalDocument = profObj.optString("document", ""),
                        professionalHasMei = profObj.optBoolean("has_mei", false),
                        legalDeclaration = obj.getString("legal_declaration")
                    )
                    callback.onSuccess(receipt)
                } catch (e: Exception) {
                    callback.onError("Erro ao ler recibo: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    /**
     * Sent as PUT to the same endpoint as mission creation; the action string picks the
     * transition. The defaults let callers pass only what a given action needs.
     */
    fun updateMissionStatus(
        missionId: String,
        userId: String,
        action: String,
        lat: Double = 0.0,
        lng: Double = 0.0,
        rating: Double = 5.0,
        pin: String? = "",
        overtimeHours: Double = 0.0,
        overtimeReward: Double = 0.0,
        accepted: Boolean = true,
        ratingTags: String? = "",
        callback: ApiCallback<String>
    ) {
        val body = JSONObject()
        body.put("mission_id", missionId)
        body.put("user_id", userId.toIntOrNull() ?: 1)
        body.put("action", action)
        // Coordinates, rating and accepted are always sent, even when the caller left the
        // defaults, so the server always receives values such as latitude 0.0 and rating 5.0.
        body.put("latitude", lat)
        body.put("longitude", lng)
        body.put("rating", rating)
        if (!pin.isNullOrEmpty()) {
            body.put("checkout_pin", pin)
        }
        // Overtime fields are sent only when positive. Example: overtimeHours 0.0 leaves the key
        // out, while 1.5 sends "overtime_hours": 1.5.
        if (overtimeHours > 0.0) {
            body.put("overtime_hours", overtimeHours)
        }
        if (overtimeReward > 0.0) {
            body.put("overtime_reward", overtimeReward)
        }
        body.put("accepted", accepted)
        if (!ratingTags.isNullOrEmpty()) {
            body.put("rating_tags", ratingTags)
        }

        makeRequest("missions-v6.php", "PUT", body, object : ApiCallback<String> {
            // Any 2xx counts as success. The server's message is used when the body is JSON, and
            // otherwise the fixed "Sucesso", so an unreadable body still reports success.
            override fun onSuccess(result: String) {
                try {
                    val resObj = JSONObject(result)
                    callback.onSuccess(resObj.optString("message", "Sucesso"))
                } catch (e: Exception) {
                    callback.onSuccess("Sucesso")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun getAnnualTaxReport(year: Int, callback: ApiCallback<JSONObject>) {
        // The report is passed on as a raw JSONObject; only a body that is not a JSON object
        // becomes an error.
        makeRequest("financial-v1.php?action=annual_tax_report&year=$year", "GET", null, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    callback.onSuccess(JSONObject(result))
                } catch (e: Exception) {
                    callback.onError("Erro ao processar relatório fiscal: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun getProfessionalIncomeStatement(userId: Int, year: Int, callback: ApiCallback<JSONObject>) {
        // Same raw-JSON pass-through as the annual report, scoped to one user and year.
        makeRequest("financial-v1.php?action=professional_income_statement&user_id=$userId&year=$year", "GET", null, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    callback.onSuccess(JSONObject(result))
                } catch (e: Exception) {
                    callback.onError("Erro no informe de rendimentos: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun getCompanyExpenseStatement(companyId: Int, year: Int, callback: ApiCallback<JSONObject>) {
        // Same raw-JSON pass-through, scoped to one company and year.
        makeRequest("financial-v1.php?action=company_expense_statement&company_id=$companyId&year=$year", "GET", null, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    callback.onSuccess(JSONObject(result))
                } catch (e: Exception) {
                    callback.onError("Erro no demonstrativo contábil: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun getNotifications(userId: Int, callback: ApiCallback<List<NotificationItem>>) {
        makeRequest("notifications-v1.php?user_id=$userId", "GET", null, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val array = JSONArray(result)
                    val list = mutableListOf<NotificationItem>()
                    // id, user_id, title, message and created_at are required on every entry. A
                    // single bad entry makes the whole list fail instead of being skipped.
                    for (i in 0 until array.length()) {
                        val obj = array.getJSONObject(i)
                        list.add(
                            NotificationItem(
                                id = obj.getInt("id"),
                                userId = obj.getInt("user_id"),
                                title = obj.getString("title"),
                                message = obj.getString("message"),
                                type = obj.optString("type", "INFO"),
                                isRead = obj.optInt("is_read", 0) == 1,
                                createdAt = obj.getString("created_at")
                            )
                        )
                    }
                    callback.onSuccess(list)
                } catch (e: Exception) {
                    callback.onError("Erro ao ler notificações: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun markNotificationsRead(userId: Int, callback: ApiCallback<String>) {
        val body = JSONObject()
        // The response body is ignored; any 2xx reply reports the fixed text "Lidas".
        body.put("action", "mark_read")
        body.put("user_id", userId)

        makeRequest("notifications-v1.php", "POST", body, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                callback.onSuccess("Lidas")
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun getProfessions(onlyWithActiveUsers: Boolean, callback: ApiCallback<List<ProfessionItem>>) {
        // The flag travels as "1" or "0" in the query string.
        val onlyVal = if (onlyWithActiveUsers) "1" else "0"
        makeRequest("professions-v1.php?only_with_users=$onlyVal", "GET", null, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val array = JSONArray(result)
                    val list = mutableListOf<ProfessionItem>()
                    for (i in 0 until array.length()) {
                        val obj = array.getJSONObject(i)
                        list.add(
                            ProfessionItem(
                                id = obj.getInt("id"),
                                name = obj.getString("name"),
                                normalizedName = obj.optString("normalized_name", ""),
                                requiresCertification = obj.optInt("requires_certification", 0) == 1,
                                certificationName = if (obj.isNull("certification_name")) null else obj.getString("certification_name"),
                                activeUsersCount = obj.optInt("active_users_count", 0)
                            )
                        )
                    }
                    callback.onSuccess(list)
                } catch (e: Exception) {
                    callback.onError("Erro ao ler profissões: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun createProfession(name: String, requiresCert: Boolean, certName: String?, userId: Int?, callback: ApiCallback<JSONObject>) {
        val body = JSONObject()
        body.put("name", name)
        // The flag is sent as 1/0. certification_name and user_id are added only when given, so
        // null or empty values leave those keys out.
        body.put("requires_certification", if (requiresCert) 1 else 0)
        if (!certName.isNullOrEmpty()) {
            body.put("certification_name", certName)
        }
        if (userId != null) {
            body.put("user_id", userId)
        }

        makeRequest("professions-v1.php", "POST", body, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    callback.onSuccess(JSONObject(result))
                } catch (e: Exception) {
                    callback.onError("Erro no retorno: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun getSupportTickets(userId: Int, callback: ApiCallback<List<SupportTicket>>) {
        makeRequest("support-v1.php?user_id=$userId", "GET", null, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val array = JSONArray(result)
                    val list = mutableListOf<SupportTicket>()
                    for (i in 0 until array.length()) {
                        val obj = array.getJSONObject(i)
                        // A missing status reads as "OPEN". A ticket with no reply, whether the
                        // key is null or absent, has a null adminReply.
                        list.add(
                            SupportTicket(
                                id = obj.getInt("id"),
                                userId = obj.getInt("user_id"),
                                subject = obj.getString("subject"),
                                category = obj.getString("category"),
                                message = obj.getString("message"),
                                status = obj.optString("status", "OPEN"),
                                adminReply = if (obj.isNull("admin_reply")) null else obj.getString("admin_reply"),
                                createdAt = obj.getString("created_at")
                            )
                        )
                    }
                    callback.onSuccess(list)
                } catch (e: Exception) {
                    callback.onError("Erro ao ler chamados: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun createSupportTicket(userId: Int, subject: String, category: String, message: String, callback: ApiCallback<String>) {
        val body = JSONObject()
        body.put("user_id", userId)
        body.put("subject", subject)
        body.put("category", category)
        body.put("message", message)

        // The server's reply is not read; any 2xx reply reports the fixed confirmation text.
        makeRequest("support-v1.php", "POST", body, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                callback.onSuccess("Chamado aberto com sucesso!")
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun getCourses(userId: String, callback: ApiCallback<List<Course>>) {
        makeRequest("courses-v4.php?user_id=$userId", "GET", null, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val array = JSONArray(result)
                    val list = mutableListOf<Course>()
                    for (i in 0 until array.length()) {
                        val obj = array.getJSONObject(i)
                        list.add(
                            Course(
                                id = obj.optString("id", i.toString()),
                                name = obj.optString("name", obj.optString("title", "")),
                                durationHours = obj.optInt("duration_hours", 40),
                                description = obj.optString("description", ""),
                                type = obj.optString("type", "livre"),
                                isCompleted = obj.optBoolean("is_completed", obj.optInt("is_completed", 0) == 1),
                                price = obj.optDouble("price", 0.0),
                                category = obj.optString("category", "Geral"),
                                grantsSuperAtivaSeal = obj.optBoolean("grants_superativa_seal", true)
                            )
                        )
                    }
                    callback.onSuccess(list)
                } catch (e: Exception) {
                    callback.onError("Erro ao ler cursos: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun orderCorporateCoursePackage(
        companyId: Int,
        packageName: String,
        courseIds: List<Int>,
        maxEnrollments: Int,
        price: Double,
        callback: ApiCallback<String>
    ) {
        // apply fills the object in place; course_ids goes as a JSON array of integers.
        val payload = JSONObject().apply {
            put("company_id", companyId)
            put("package_name", packageName)
            put("course_ids", JSONArray(courseIds))
            put("max_enrollments", maxEnrollments)
            put("price", price)
        }
        
        makeRequest("course-packages", "POST", payload, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                // The raw response text is handed over unparsed.
                callback.onSuccess(result)
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    /**
     * The callback only ever receives true. A failure arrives through onError, never as false.
     */
    fun completeCourse(userId: String, courseId: String, callback: ApiCallback<Boolean>) {
        val body = JSONObject()
        body.put("user_id", userId.toIntOrNull() ?: 1)
        body.put("course_id", courseId)
        makeRequest("courses-v4.php", "POST", body, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                // The body is ignored, so any 2xx reply counts as completion.
                callback.onSuccess(true)
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun checkForUpdates(callback: ApiCallback<JSONObject>) {
        // The update information is returned as a raw JSONObject for the caller to read.
        makeRequest("update_check-v5.php", "GET", null, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val obj = JSONObject(result)
                    callback.onSuccess(obj)
                } catch (e: Exception) {
                    callback.onError("Erro no parser: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    /**
     * The server replies with the updated user. It is parsed like a login response, so the caller
     * gets fresh subscription fields.
     */
    fun subscribe(userId: String, callback: ApiCallback<Professional>) {
        val body = JSONObject()
        body.put("user_id", userId.toIntOrNull() ?: 1)
        body.put("action", "subscribe")
        makeRequest("profile-v5.php", "POST", body, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val obj = JSONObject(result)
                    val u = obj.getJSONObject("user")
                    callback.onSuccess(parseProfessional(u))
                } catch (e: Exception) {
                    callback.onError("Erro ao ler resposta: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun updateProfile(
        userId: String,
        name: String,
        email: String,
        phone: String,
        address: String,
        experiences: String,
        profilePhoto: String,
        skills: String,
        availability: String,
        categories: String,
        bankName: String,
        bankAgency: String,
        bankAccount: String,
        pixKey: String,
        coursesInfo: String = "",
        practicalSkills: String = "",
        certifiedProfessionsDeclared: String = "",
        preferredZones: String = "",
        uniformSize: String = "",
        hasMei: Boolean = false,
        password: String? = null,
        callback: ApiCallback<Professional>
    ) {
        // The whole profile is sent on every call, with has_mei as 1/0. Parameters left at their
        // defaults are therefore sent as empty strings or 0.
        val body = JSONObject()
        body.put("user_id", userId.toIntOrNull() ?: 1)
        body.put("name", name)
        body.put("email", email)
        body.put("phone", phone)
        body.put("address", address)
        body.put("experiences", experiences)
        body.put("profile_photo", profilePhoto)
        body.put("skills", skills)
        body.put("availability", availability)
        body.put("categories", categories)
        body.put("bank_name", bankName)
        body.put("bank_agency", bankAgency)
        body.put("bank_account", bankAccount)
        body.put("pix_key", pixKey)
        body.put("courses_info", coursesInfo)
        body.put("practical_skills", practicalSkills)
        body.put("certified_professions_declared", certifiedProfessionsDeclared)
        body.put("preferred_zones", preferredZones)
        body.put("uniform_size", uniformSize)
        body.put("has_mei", if (hasMei) 1 else 0)
        // password is added only when non-empty, so a null or blank value leaves the key out of
        // the request.
        if (!password.isNullOrEmpty()) {
            body.put("password", password)
        }
        makeRequest("profile-v5.php", "POST", body, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    // Like login, the reply must contain a "user" object, which replaces the
                    // caller's copy of the profile.
                    val u = JSONObject(result).getJSONObject("user")
                    callback.onSuccess(parseProfessional(u))
                } catch (e: Exception) {
                    callback.onError("Erro ao ler resposta: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    fun fetchTerms(callback: ApiCallback<TermsResponse>) {
        makeRequest("terms-v1.php", "GET", null, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    // version, hash and content are all required. Any missing one fails the whole
                    // load with the message below.
                    val obj = JSONObject(result)
                    callback.onSuccess(
                        TermsResponse(
                            version = obj.getString("version"),
                            hash = obj.getString("hash"),
                            content = obj.getString("content")
                        )
                    )
                } catch (e: Exception) {
                    callback.onError("Erro ao carregar contrato de uso: ${e.message}")
                }
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }
}
