/*
 * Shows one mission's details and drives its life cycle for either the contracting company or the
 * professional, as set by the isBusinessView argument. onViewCreated keeps only the mission id.
 * loadMissionDetails then fetches the mission list, and bindMissionData redraws every card and the
 * single action button for the mission's status. The inline action callbacks post a status change
 * through SuperAtivaApiClient.updateMissionStatus and, on success, call loadMissionDetails again,
 * so the screen re-renders from the server's copy rather than being patched locally. A main-thread
 * handler ticks the work timer each second and a countdown tracks the check-in window. Both are
 * restarted on each bind and stopped in onDestroyView.
 */
package com.example.superempreendedor

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.example.superempreendedor.databinding.DialogPixCheckoutBinding
import com.example.superempreendedor.databinding.DialogRateMeritTagsV1Binding
import com.example.superempreendedor.databinding.DialogReceiptV1Binding
import com.example.superempreendedor.databinding.FragmentMissionDetailV6Binding

import java.net.URL
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors

import org.json.JSONObject

/**
 * Expects arguments holding a serialized Mission under "mission" and an optional Boolean
 * "isBusinessView". The passed mission supplies only its id, and every value shown comes from the
 * copy fetched by loadMissionDetails. Inline API callbacks return early when isAdded is false, so
 * a reply arriving after the fragment has left its activity neither shows a toast nor touches
 * views.
 */
class MissionDetailFragmentV4 : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view hierarchy is not held once the
     * fragment's view is gone.
     */
    private var _binding: FragmentMissionDetailV6Binding? = null
    /**
     * Throws NullPointerException when read outside the span between onCreateView and
     * onDestroyView. It is internal, so other code in the module can read it as well.
     */
    internal val binding get() = _binding!!

    /**
     * Id of the tracked mission; loadMissionDetails compares it with each fetched mission's id.
     */
    private var missionId: String? = null
    /**
     * True selects the company-side cards and actions, false the professional side; it also
     * decides whether loadMissionDetails filters by company.
     */
    private var isBusinessView = false
    /**
     * Last mission matched by loadMissionDetails, replaced on every successful reload.
     */
    private var currentMission: Mission? = null

    /**
     * Bound to the main looper, so the work-timer runnable runs on the UI thread and can set view
     * text directly.
     */
    private var timerHandler = Handler(Looper.getMainLooper())
    /**
     * The self-reposting work-timer tick, kept so stopWorkTimer can remove its pending post.
     */
    private var timerRunnable: Runnable? = null

    /**
     * Countdown for the check-in window. It is cancelled before a new one starts, when the status
     * leaves CHECK_IN_PENDING and in onDestroyView, so reloads do not leave two running.
     */
    private var handshakeTimer: CountDownTimer? = null
    /**
     * Set once the 30-minute warning has played its sound, vibration and toast. Nothing in this
     * class resets it, so those fire at most once per fragment instance.
     */
    private var cleanupAlertTriggered = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMissionDetailV6Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the id is kept; if the argument is missing or not a Mission, missionId stays null.
        val mission = arguments?.getSerializable("mission") as? Mission
        missionId = mission?.id
        // Falls back to false, the professional view, when the flag or the whole arguments bundle
        // is absent.
        isBusinessView = arguments?.getBoolean("isBusinessView", false) ?: false

        // Request location permission if not yet granted
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 101 tags this permission request; the load below goes ahead whether or
            // not the permission ends up granted.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 101)
        }

        // Runs on every view creation, so a rebuilt view is refilled from the server rather than
        // from saved state.
        loadMissionDetails()
    }

    internal fun loadMissionDetails() {
        // In the company view the request carries the current company's name as a filter; the
        // professional view passes null for it.
        val companyFilter = if (isBusinessView) SuperAtivaRepository.getCurrentCompany().name else null
        SuperAtivaApiClient.getMissions(companyFilter, object : SuperAtivaApiClient.ApiCallback<List<Mission>> {
            override fun onSuccess(result: List<Mission>) {
                if (!isAdded) return
                // If no fetched mission has the tracked id, nothing is bound and the screen keeps
                // what it showed, with no message.
                val matchedMission = result.find { it.id == missionId }
                matchedMission?.let {
                    currentMission = it
                    bindMissionData(it)
                }
            }

            override fun onError(error: String) {
                if (!isAdded) return
                Toast.makeText(requireContext(), "Erro ao carregar detalhes: $error", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Redraws the whole screen from one mission after every successful load. Each section
     * therefore sets both its visibility and its content for the current status instead of relying
     * on what an earlier bind left. The helpers it calls also restart or stop the two timers, so
     * calling it repeatedly is expected.
     */
    private fun bindMissionData(m: Mission) {
        binding.txtTitle.text = m.title
        binding.txtCompany.text = m.companyName
        binding.txtDateTime.text = "${m.date} às ${m.timeRange}"
        binding.txtLocation.text = m.location
        binding.txtRequirements.text = m.requirements
        binding.txtUniform.text = m.uniform
        binding.txtToleranceBadge.text = "Tolerância: ${m.startToleranceMin} min"

        // Materials
        binding.txtMaterials.text = if (m.materials.isNullOrEmpty()) "Nenhum material necessário informado." else m.materials

        // Reward formatting
        val format = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
        // Accepted overtime is added to the base reward. A reward of 200.00 with 75.00 of accepted
        // overtime shows R$ 275,00, while requested or rejected overtime leaves it at R$ 200,00.
        var displayReward = m.reward
        if (m.overtimeStatus == "ACCEPTED") {
            displayReward += m.overtimeReward
        }
        binding.txtReward.text = format.format(displayReward)

        // Status badge
        updateStatusBadge(m.status)

        // LGPD Alerts
        if (m.requiresCertification && isBusinessView) {
            binding.cardLgpdAlert.visibility = View.VISIBLE
            binding.txtLgpdMessage.text = "Atenção: Esta profissão exige registro no(a) ${m.certificationName}. Em conformidade com a LGPD, o contratante deve verificar a cédula profissional física na chegada do profissional."
        } else {
            binding.cardLgpdAlert.visibility = View.GONE
        }

        // Handshake logic (5-min window)
        setupHandshakeCard(m)

        // Timer logic
        if (m.status == MissionStatus.CHECKED_IN) {
            // The work timer runs only while the status is CHECKED_IN. Any other status hides its
            // card and removes the pending tick so it stops updating a hidden view.
            setupWorkTimer(m)
        } else {
            binding.cardWorkTimer.visibility = View.GONE
            stopWorkTimer()
        }

        // Overtime logic
        setupOvertimeCard(m)

        // Checkout PIN visible
        if (isBusinessView && (m.status == MissionStatus.CHECK_OUT_PENDING || m.status == MissionStatus.CHECKED_IN)) {
            binding.cardCheckoutPin.visibility = View.VISIBLE
            binding.txtCheckoutPinVal.text = if (m.checkoutPin.isNotEmpty()) m.checkoutPin else "----"
        } else {
            binding.cardCheckoutPin.visibility = View.GONE
        }

        // Merit tags visible
        if (m.status == MissionStatus.COMPLETED && m.ratingTags.isNotEmpty()) {
            binding.cardMeritTags.visibility = View.VISIBLE
            binding.txtMeritTagsDisplay.text = m.ratingTags
        } else {
            binding.cardMeritTags.visibility = View.GONE
        }

        // Receipt and Actions
        if (m.status == MissionStatus.COMPLETED) {
            binding.btnViewReceipt.visibility = View.VISIBLE
            binding.btnViewReceipt.setOnClickListener { showMissionReceiptDialog(m.id) }

            if (isBusinessView) {
                binding.btnCloneMission.visibility = View.VISIBLE
                binding.btnCloneMission.setOnClickListener { showCloneMissionDialog(m) }
                binding.layoutCandidateManagement.visibility = View.VISIBLE
                binding.btnToggleFavorite.setOnClickListener { toggleFavorite(m) }
                binding.btnToggleBlacklist.setOnClickListener { toggleBlacklist(m) }
            } else {
                binding.btnCloneMission.visibility = View.GONE
                binding.layoutCandidateManagement.visibility = View.GONE
            }
        } else {
            binding.btnViewReceipt.visibility = View.GONE
            binding.btnCloneMission.visibility = View.GONE
            binding.layoutCandidateManagement.visibility = View.GONE
        }

        // Dynamic Actions
        if (isBusinessView) {
            setupBusinessActions(m)
        } else {
            setupProfessionalActions(m)
        }
    }

    /**
     * Shows the check-in confirmation card while the status is CHECK_IN_PENDING and counts down to
     * the server's expiry time. Any other status hides the card and cancels the countdown.
     */
    private fun setupHandshakeCard(m: Mission) {
        if (m.status == MissionStatus.CHECK_IN_PENDING) {
            binding.cardHandshake.visibility = View.VISIBLE
            
            // Countdown until the handshake expires
            val expireStr = m.handshakeExpiresAt
            // With no expiry string the timer text keeps whatever it showed before and no
            // countdown starts.
            if (expireStr != null) {
                try {
                    // The expiry is read as yyyy-MM-dd HH:mm:ss in the device's default time zone.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    // A null parse result becomes 0, which makes remainingMs negative and shows
                    // the expired text. A string that fails to parse throws instead and reaches
                    // the generic message below.
                    val expireTime = sdf.parse(expireStr)?.time ?: 0L
                    val now = System.currentTimeMillis()
                    // Example: an expiry of 14:05:00 read at 14:02:30 leaves 150,000 ms for the
                    // countdown.
                    val remainingMs = expireTime - now
                    
                    if (remainingMs > 0) {
                        // Any earlier countdown is cancelled first, because this runs on every
                        // reload while the status stays CHECK_IN_PENDING.
                        handshakeTimer?.cancel()
                        handshakeTimer = HandshakeCountDownTimer(remainingMs, this).start()
                    } else {
                        binding.txtHandshakeTimer.text = "Prazo expirado!"
                    }
                } catch (e: Exception) {
                    // A malformed expiry only changes this text; the confirm button below is still
                    // wired.
                    binding.txtHandshakeTimer.text = "Prazo de até 5 minutos para confirmação"
                }
            }

            // Sends the same confirm_handshake action as confirmHandshake, but the reply goes to
            // HandshakeConfirmCallback, which receives this fragment.
            binding.btnConfirmHandshake.setOnClickListener {
                // The positional arguments follow one pattern across this class. The sixth carries
                // the star rating and the seventh the PIN for approve_check_out. The eighth and
                // ninth carry hours and reward for request_overtime, the tenth the accept flag for
                // respond_overtime and the eleventh the tag string. Unused slots get 0.0, null or
                // false.
                SuperAtivaApiClient.updateMissionStatus(m.id, SuperAtivaRepository.getCurrentProfessional().id, "confirm_handshake", 0.0, 0.0, 0.0, null, 0.0, 0.0, false, null, HandshakeConfirmCallback(this))
            }
        } else {
            binding.cardHandshake.visibility = View.GONE
            handshakeTimer?.cancel()
        }
    }

    /**
     * Shows the time elapsed since check-in and the time left in the shift. A runnable refreshes
     * both and reposts itself every second until stopWorkTimer removes it or the view is gone.
     */
    private fun setupWorkTimer(m: Mission) {
        binding.cardWorkTimer.visibility = View.VISIBLE
        // Clears any tick left by an earlier bind. Without it each reload would add another loop,
        // and the text would update several times a second.
        stopWorkTimer()

        // A mission without a check-in time is timed from 08:00.
        val startTimeStr = m.checkInTime ?: "08:00"
        // Only overtime the professional accepted counts; requested or rejected hours do not.
        val totalWorkHours = m.workDurationHours + if (m.overtimeStatus == "ACCEPTED") m.overtimeHours else 0.0
        // Example: 8 base hours plus 2 accepted overtime hours gives 10 h = 36,000,000 ms for the
        // countdown.
        val totalWorkMs = (3600.0 * totalWorkHours * 1000.0).toLong()

        // The runnable captures startTimeStr and totalWorkMs, so a changed mission only takes
        // effect after the next bind replaces the runnable.
        timerRunnable = object : Runnable {
            override fun run() {
                // Returning here also skips the repost at the end, which ends the loop once the
                // fragment is detached or its view destroyed.
                if (!isAdded || _binding == null) return
                try {
                    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                    // Both times are read as HH:mm, so elapsedMs is always a whole number of
                    // minutes and the seconds field of the elapsed display reads 00.
                    val startDate = sdf.parse(startTimeStr)

                    // Elapsed time is measured between the check-in time of day and the current time of day
                    val currentHHmm = SimpleDateFormat("HH:mm", Locale.getDefault()).format(System.currentTimeMillis())
                    val currentDate = sdf.parse(currentHHmm)

                    // If either parse yields null, the elapsed time is taken as zero.
                    var elapsedMs = if (currentDate != null && startDate != null) currentDate.time - startDate.time else 0L
                    // When the current time of day is more than 12 hours earlier than the check-in
                    // time, the shift crossed midnight and a day is added: check-in 22:00 and now
                    // 01:30 gives 03:30:00. A smaller negative gap (a device clock behind the
                    // server's) is clamped to zero.
                    if (elapsedMs < -12 * 3600000L) elapsedMs += 24 * 3600000L
                    if (elapsedMs < 0) elapsedMs = 0L

                    // Calculate elapsed time display
                    val hours = (elapsedMs / 3600000)
                    val minutes = (elapsedMs / 60000) % 60
                    val seconds = (elapsedMs / 1000) % 60
                    binding.txtElapsedTime.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)

                    // Calculate remaining countdown
                    val remainingMs = totalWorkMs - elapsedMs
                    // Once the shift time is used up, the warning is replaced by the check-out
                    // prompt, which stays visible on every later tick.
                    if (remainingMs <= 0) {
                        binding.txtRemainingTime.text = "00:00:00"
                        binding.txtCleanupAlert.text = "Jornada concluída! Inicie o processo de check-out com o PIN."
                        binding.txtCleanupAlert.visibility = View.VISIBLE
                    } else {
                        val rHours = remainingMs / 3600000
                        val rMinutes = (remainingMs / 60000) % 60
                        val rSeconds = (remainingMs / 1000) % 60
                        binding.txtRemainingTime.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", rHours, rMinutes, rSeconds)

                        // 30-minutes remaining alert
                        if (remainingMs <= 30 * 60 * 1000) {
                            binding.txtCleanupAlert.text = "Aviso: Restam 30 minutos de trabalho! Organize seu posto."
                            binding.txtCleanupAlert.visibility = View.VISIBLE
                            if (!cleanupAlertTriggered) {
                                cleanupAlertTriggered = true
                                NotificationHelper.triggerSoundAndVibration(requireContext())
                                Toast.makeText(requireContext(), "Aviso: Restam 30 minutos de trabalho! Organize seu posto.", Toast.LENGTH_LONG).show()
                            }
                        } else {
                            binding.txtCleanupAlert.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    // A failure in one tick is only logged; the repost below still runs, so the
                    // timer tries again a second later.
                    e.printStackTrace()
                }
                timerHandler.postDelayed(this, 1000L)
            }
        }
        // The first tick runs as soon as the main looper reaches it, not after a one-second delay.
        timerHandler.post(timerRunnable!!)
    }

    /**
     * Removes only the pending post of the current runnable. setupWorkTimer calls this before
     * replacing timerRunnable, so the old loop is removed before its reference is lost.
     */
    private fun stopWorkTimer() {
        timerRunnable?.let { timerHandler.removeCallbacks(it) }
    }

    /**
     * Overtime is shown only during CHECKED_IN. REQUESTED asks the professional to accept or
     * reject while the company sees a waiting note, and ACCEPTED shows the extension to both
     * sides. Any other overtime status hides the card.
     */
    private fun setupOvertimeCard(m: Mission) {
        if (m.status == MissionStatus.CHECKED_IN) {
            if (m.overtimeStatus == "REQUESTED") {
                binding.cardOvertime.visibility = View.VISIBLE
                if (isBusinessView) {
                    binding.txtOvertimeTitle.text = "Horas Extras Solicitadas"
                    binding.txtOvertimeDesc.text = "Aguardando resposta do profissional para +${m.overtimeHours}h extras."
                    binding.layoutOvertimeActions.visibility = View.GONE
                } else {
                    binding.txtOvertimeTitle.text = "Solicitação de Horas Extras! ⏳"
                    // The amount is formatted with two decimals in the pt-BR locale, so 60.0 reads
                    // 60,00.
                    binding.txtOvertimeDesc.text = "A empresa solicitou +${m.overtimeHours}h extras por R$ ${String.format(Locale("pt", "BR"), "%.2f", m.overtimeReward)}. Deseja aceitar?"
                    binding.layoutOvertimeActions.visibility = View.VISIBLE
                    binding.btnAcceptOvertime.setOnClickListener { respondOvertime(m, true) }
                    binding.btnRejectOvertime.setOnClickListener { respondOvertime(m, false) }
                }
            } else if (m.overtimeStatus == "ACCEPTED") {
                binding.cardOvertime.visibility = View.VISIBLE
                binding.txtOvertimeTitle.text = "Horas Extras Aprovadas (+${m.overtimeHours}h)"
                binding.txtOvertimeDesc.text = "Jornada estendida com valor adicional de R$ ${String.format(Locale("pt", "BR"), "%.2f", m.overtimeReward)}"
                binding.layoutOvertimeActions.visibility = View.GONE
            } else {
                binding.cardOvertime.visibility = View.GONE
            }
        } else {
            binding.cardOvertime.visibility = View.GONE
        }
    }

    /**
     * Sends the professional's answer in the accept flag of respond_overtime. On success it
     * reloads, so the card, reward and timer reflect the new overtime status.
     */
    private fun respondOvertime(m: Mission, accept: Boolean) {
        SuperAtivaApiClient.updateMissionStatus(m.id, SuperAtivaRepository.getCurrentProfessional().id, "respond_overtime", 0.0, 0.0, 0.0, null, 0.0, 0.0, accept, null, object : SuperAtivaApiClient.ApiCallback<String> {
            override fun onSuccess(result: String) {
                if (!isAdded) return
                NotificationHelper.triggerSoundAndVibration(requireContext())
                Toast.makeText(requireContext(), result, Toast.LENGTH_SHORT).show()
                loadMissionDetails()
            }
            override fun onError(error: String) {
                if (!isAdded) return
                Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Maps each status to a label, a text color and a background tint. A new MissionStatus value
     * needs a branch here and in both action builders to get a badge and an action.
     */
    private fun updateStatusBadge(status: MissionStatus) {
        when (status) {
            MissionStatus.PENDING_PAYMENT -> {
                binding.txtStatusBadge.text = "Aguardando Pagamento"
                binding.txtStatusBadge.setTextColor(Color.parseColor("#C2410C"))
                binding.txtStatusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFEDD5"))
            }
            MissionStatus.AVAILABLE -> {
                binding.txtStatusBadge.text = "Disponível"
                binding.txtStatusBadge.setTextColor(Color.parseColor("#006C4B"))
                binding.txtStatusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#DEF7EC"))
            }
            MissionStatus.ACCEPTED -> {
                binding.txtStatusBadge.text = "Missão Assumida"
                binding.txtStatusBadge.setTextColor(Color.parseColor("#1E429F"))
                binding.txtStatusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E1EFFE"))
            }
            MissionStatus.CHECK_IN_PENDING -> {
                binding.txtStatusBadge.text = "Handshake em Aberto (5 min)"
                binding.txtStatusBadge.setTextColor(Color.parseColor("#D97706"))
                binding.txtStatusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FEF3C7"))
            }
            MissionStatus.CHECKED_IN -> {
                binding.txtStatusBadge.text = "Em Atividade (Cronômetro Ativo)"
                binding.txtStatusBadge.setTextColor(Color.parseColor("#065F46"))
                binding.txtStatusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#D1FAE5"))
            }
            MissionStatus.CHECK_OUT_PENDING -> {
                binding.txtStatusBadge.text = "Check-Out Pendente (Aguardando PIN)"
                binding.txtStatusBadge.setTextColor(Color.parseColor("#7B39ED"))
                binding.txtStatusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F3E8FF"))
            }
            MissionStatus.COMPLETED -> {
                binding.txtStatusBadge.text = "Missão Concluída & Paga"
                binding.txtStatusBadge.setTextColor(Color.parseColor("#374151"))
                binding.txtStatusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F3F4F6"))
            }
        }
    }

    /**
     * Sets up the single company button for the current status. Each enabled branch replaces the
     * click listener, while the waiting and completed branches only disable the button, so a
     * listener left by an earlier bind cannot fire.
     */
    private fun setupBusinessActions(m: Mission) {
        binding.btnActionProfissional.visibility = View.GONE
        binding.layoutBusinessActions.visibility = View.VISIBLE
        binding.txtCandidateInfo.text = "Ações do Contratante"

        when (m.status) {
            MissionStatus.PENDING_PAYMENT -> {
                binding.btnActionBusinessComplete.text = "Visualizar QR Code Pix"
                binding.btnActionBusinessComplete.isEnabled = true
                binding.btnActionBusinessComplete.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.primary))
                binding.btnActionBusinessComplete.setOnClickListener {
                    // The Pix data travels as a JSONObject with keys id, pix_qrcode_text and
                    // pix_qrcode_url, which showPixCheckoutDialog reads back with getString.
                    val pixData = JSONObject().apply {
                        put("id", m.id)
                        put("pix_qrcode_text", m.pixQrCodeText)
                        put("pix_qrcode_url", m.pixQrCodeUrl)
                    }
                    showPixCheckoutDialog(pixData)
                }
            }
            MissionStatus.AVAILABLE -> {
                binding.btnActionBusinessComplete.text = "Aguardando Candidatos"
                binding.btnActionBusinessComplete.isEnabled = false
                binding.btnActionBusinessComplete.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.secondary))
            }
            MissionStatus.ACCEPTED -> {
                binding.btnActionBusinessComplete.text = "Iniciar Check-In de Entrada (Handshake)"
                binding.btnActionBusinessComplete.isEnabled = true
                binding.btnActionBusinessComplete.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.primary))
                binding.btnActionBusinessComplete.setOnClickListener { initiateHandshake(m) }
            }
            MissionStatus.CHECK_IN_PENDING -> {
                binding.btnActionBusinessComplete.text = "Confirmar Presença (Prazo: 5 min)"
                binding.btnActionBusinessComplete.isEnabled = true
                binding.btnActionBusinessComplete.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#10B981"))
                binding.btnActionBusinessComplete.setOnClickListener { confirmHandshake(m) }
            }
            MissionStatus.CHECKED_IN -> {
                // The four-hour limit in the label is enforced by showOvertimeRequestDialog.
                binding.btnActionBusinessComplete.text = "Solicitar Horas Extras (até 4h)"
                binding.btnActionBusinessComplete.isEnabled = true
                binding.btnActionBusinessComplete.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#7C3AED"))
                binding.btnActionBusinessComplete.setOnClickListener { showOvertimeRequestDialog(m) }
            }
            MissionStatus.CHECK_OUT_PENDING -> {
                binding.btnActionBusinessComplete.text = "Validar PIN & Avaliar Profissional"
                binding.btnActionBusinessComplete.isEnabled = true
                binding.btnActionBusinessComplete.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#10B981"))
                binding.btnActionBusinessComplete.setOnClickListener { promptPinAndOpenRatingDialog(m) }
            }
            MissionStatus.COMPLETED -> {
                binding.btnActionBusinessComplete.text = "Missão Concluída & Paga"
                binding.btnActionBusinessComplete.isEnabled = false
                binding.btnActionBusinessComplete.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#10B981"))
            }
        }
    }

    /**
     * Professional counterpart of setupBusinessActions. It uses btnActionProfissional with the
     * same rule that disabled states keep, but cannot trigger, an older listener.
     */
    private fun setupProfessionalActions(m: Mission) {
        binding.btnActionProfissional.visibility = View.VISIBLE
        binding.layoutBusinessActions.visibility = View.GONE

        when (m.status) {
            MissionStatus.PENDING_PAYMENT -> {
                binding.btnActionProfissional.text = "Aguardando Liberação da Empresa"
                binding.btnActionProfissional.isEnabled = false
                binding.btnActionProfissional.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.secondary))
            }
            MissionStatus.AVAILABLE -> {
                val format = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
                // The offer label shows the base reward only, without any overtime.
                binding.btnActionProfissional.text = "Aceitar Missão (${format.format(m.reward)})"
                binding.btnActionProfissional.isEnabled = true
                binding.btnActionProfissional.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.primary_container))
                binding.btnActionProfissional.setOnClickListener { acceptMission(m) }
            }
            MissionStatus.ACCEPTED -> {
                binding.btnActionProfissional.text = "Cheguei no Local: Iniciar Check-In"
                binding.btnActionProfissional.isEnabled = true
                binding.btnActionProfissional.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.primary))
                binding.btnActionProfissional.setOnClickListener { initiateHandshake(m) }
            }
            MissionStatus.CHECK_IN_PENDING -> {
                binding.btnActionProfissional.text = "Confirmar Presença (Prazo: 5 min)"
                binding.btnActionProfissional.isEnabled = true
                binding.btnActionProfissional.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#10B981"))
                binding.btnActionProfissional.setOnClickListener { confirmHandshake(m) }
            }
            MissionStatus.CHECKED_IN -> {
                binding.btnActionProfissional.text = "Finalizar Trabalho (Digitar PIN de 4 Dígitos)"
                binding.btnActionProfissional.isEnabled = true
                binding.btnActionProfissional.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#10B981"))
                // At CHECKED_IN the professional ends the shift by typing the PIN shown on the
                // company's checkout card.
                binding.btnActionProfissional.setOnClickListener { promptPinAndApproveCheckout(m) }
            }
            MissionStatus.CHECK_OUT_PENDING -> {
                binding.btnActionProfissional.text = "Aguardando Validação Final do Contratante..."
                binding.btnActionProfissional.isEnabled = false
                binding.btnActionProfissional.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.secondary))
            }
            MissionStatus.COMPLETED -> {
                binding.btnActionProfissional.text = "Missão Concluída & Paga"
                binding.btnActionProfissional.isEnabled = false
                binding.btnActionProfissional.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#10B981"))
            }
        }
    }

    /**
     * Accepting, starting and confirming the check-in share one pattern: send the action with the
     * current professional's id, then on success play the sound, show a toast and reload. On
     * failure the server's message is shown as a long toast.
     */
    private fun acceptMission(m: Mission) {
        SuperAtivaApiClient.updateMissionStatus(m.id, SuperAtivaRepository.getCurrentProfessional().id, "accept", 0.0, 0.0, 0.0, null, 0.0, 0.0, false, null, object : SuperAtivaApiClient.ApiCallback<String> {
            override fun onSuccess(result: String) {
                if (!isAdded) return
                NotificationHelper.triggerSoundAndVibration(requireContext())
                Toast.makeText(requireContext(), result, Toast.LENGTH_SHORT).show()
                loadMissionDetails()
            }
            override fun onError(error: String) {
                if (!isAdded) return
                Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun initiateHandshake(m: Mission) {
        SuperAtivaApiClient.updateMissionStatus(m.id, SuperAtivaRepository.getCurrentProfessional().id, "initiate_handshake", 0.0, 0.0, 0.0, null, 0.0, 0.0, false, null, object : SuperAtivaApiClient.ApiCallback<String> {
            override fun onSuccess(result: String) {
                if (!isAdded) return
                NotificationHelper.triggerSoundAndVibration(requireContext())
                Toast.makeText(requireContext(), result, Toast.LENGTH_SHORT).show()
                loadMissionDetails()
            }
            override fun onError(error: String) {
                if (!isAdded) return
                Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun confirmHandshake(m: Mission) {
        // Unlike the other two actions, success shows a fixed confirmation text instead of the
        // server's reply.
        SuperAtivaApiClient.updateMissionStatus(m.id, SuperAtivaRepository.getCurrentProfessional().id, "confirm_handshake", 0.0, 0.0, 0.0, null, 0.0, 0.0, false, null, object : SuperAtivaApiClient.ApiCallback<String> {
            override fun onSuccess(result: String) {
                if (!isAdded) return
                NotificationHelper.triggerSoundAndVibration(requireContext())
                Toast.makeText(requireContext(), "Check-in confirmado com sucesso!", Toast.LENGTH_SHORT).show()
                loadMissionDetails()
            }
            override fun onError(error: String) {
                if (!isAdded) return
                Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Asks the company for a number of extra hours and sends request_overtime with those hours and
     * a computed reward.
     */
    private fun showOvertimeRequestDialog(m: Mission) {
        val input = EditText(requireContext()).apply {
            hint = "Horas extras (1 a 4 horas)"
            // TYPE_CLASS_NUMBER without the decimal flag brings up a digits-only keyboard, so
            // entries are normally whole hours.
            inputType = InputType.TYPE_CLASS_NUMBER
            setPadding(40, 30, 40, 30)
        }

        AlertDialog.Builder(requireContext())
            .setTitle("Solicitar Prorrogação de Horas Extras")
            .setMessage("Em conformidade com a CLT, você pode solicitar até 4 horas extras adicionais à jornada base de 8h.")
            .setView(input)
            .setPositiveButton("Solicitar") { _, _ ->
                val hours = input.text.toString().toDoubleOrNull() ?: 1.0
                // Empty or non-numeric input falls back to 1 hour. Values below 1 or above 4 are
                // refused with a toast and nothing is sent.
                if (hours < 1.0 || hours > 4.0) {
                    Toast.makeText(requireContext(), "Insira uma quantidade entre 1 e 4 horas.", Toast.LENGTH_SHORT).show()
                } else {
                    // Example: a reward of 160.00 spread over 8 hours and multiplied by 1.5 gives
                    // 30.00 per hour, so 2 extra hours send 60.00.
                    val hourlyRate = m.reward / 8.0 * 1.5 // Simple extra time reward formula (1.5x)
                    val overtimeReward = hours * hourlyRate
                    
                    // OvertimeRequestCallback receives this fragment and handles the reply.
                    SuperAtivaApiClient.updateMissionStatus(m.id, SuperAtivaRepository.getCurrentProfessional().id, "request_overtime", 0.0, 0.0, 0.0, null, hours, overtimeReward, false, null, OvertimeRequestCallback(this))
                }
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }
    
    /**
     * Company side of check-out. It collects the PIN and hands it to the rating dialog; nothing is
     * sent until the rating is submitted.
     */
    private fun promptPinAndOpenRatingDialog(m: Mission) {
        val pinInput = EditText(requireContext()).apply {
            hint = "Digite o PIN de 4 dígitos da missão"
            inputType = InputType.TYPE_CLASS_NUMBER
            // LengthFilter stops input after four characters, so the check below only has to catch
            // shorter entries.
            filters = arrayOf(InputFilter.LengthFilter(4))
            setPadding(40, 30, 40, 30)
        }

        AlertDialog.Builder(requireContext())
            .setTitle("Aprovação de Check-Out")
            .setMessage("Insira o PIN de 4 dígitos para validar a conclusão da missão:")
            .setView(pinInput)
            .setPositiveButton("Avançar para Avaliação") { _, _ ->
                val typedPin = pinInput.text.toString().trim()
                // Only the length is checked here; the PIN's value is checked by whoever receives
                // it with the rating.
                if (typedPin.length != 4) {
                    Toast.makeText(requireContext(), "O PIN deve conter exatamente 4 dígitos.", Toast.LENGTH_SHORT).show()
                } else {
                    showMeritRatingModal(m, typedPin)
                }
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    /**
     * Collects a star rating and merit tags and sends them together with the PIN in a single
     * approve_check_out.
     */
    private fun showMeritRatingModal(m: Mission, pin: String) {
        val dialogBinding = DialogRateMeritTagsV1Binding.inflate(layoutInflater)
        // setCancelable(false) blocks back-button and outside-touch dismissal, so the dialog stays
        // open until code closes it. It is passed to MeritRatingCallback together with this
        // fragment.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        dialogBinding.btnSubmitRating.setOnClickListener {
            // The bar's float rating is widened to a double for the rating argument.
            val stars = dialogBinding.ratingBar.rating.toDouble()
            val selectedTags = mutableListOf<String>()
            if (dialogBinding.cbTagPunctual.isChecked) selectedTags.add("🏅 Extremamente Pontual")
            if (dialogBinding.cbTagEfficient.isChecked) selectedTags.add("⚡ Trabalho Rápido")
            if (dialogBinding.cbTagClean.isChecked) selectedTags.add("🧼 Posto Organizado")
            if (dialogBinding.cbTagService.isChecked) selectedTags.add("🤝 Ótimo Atendimento")
            if (dialogBinding.cbTagSafety.isChecked) selectedTags.add("🛡️ Normas de EPI/Segurança")

            // Checked tags are joined with a comma and a space in checkbox order; with none
            // checked, an empty string is sent.
            val tagsStr = selectedTags.joinToString(", ")

            SuperAtivaApiClient.updateMissionStatus(m.id, SuperAtivaRepository.getCurrentProfessional().id, "approve_check_out", 0.0, 0.0, stars, pin, 0.0, 0.0, false, tagsStr, MeritRatingCallback(this, alertDialog))
        }

        alertDialog.show()
    }

    /**
     * Professional side of check-out. A PIN of the right length is sent at once as
     * approve_check_out, with a fixed 5.0 in the rating slot and no tags.
     */
    private fun promptPinAndApproveCheckout(m: Mission) {
        val pinInput = EditText(requireContext()).apply {
            hint = "Digite o PIN de 4 dígitos"
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(4))
            setPadding(40, 30, 40, 30)
        }

        AlertDialog.Builder(requireContext())
            .setTitle("Confirmação de Check-Out")
            .setMessage("Insira o PIN de 4 dígitos fornecido pelo contratante para liberar o repasse financeiro.")
            .setView(pinInput)
            .setPositiveButton("Confirmar Encerramento") { _, _ ->
                val typedPin = pinInput.text.toString().trim()
                if (typedPin.length != 4) {
                    Toast.makeText(requireContext(), "O PIN deve conter exatamente 4 dígitos.", Toast.LENGTH_SHORT).show()
                } else {
                    SuperAtivaApiClient.updateMissionStatus(m.id, SuperAtivaRepository.getCurrentProfessional().id, "approve_check_out", 0.0, 0.0, 5.0, typedPin, 0.0, 0.0, false, null, PromptPinCheckoutCallback(this))
                }
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun showCloneMissionDialog(m: Mission) {
        val dateInp = EditText(requireContext()).apply {
            hint = "Nova data (DD/MM/AAAA)"
            // Pre-fills tomorrow's date in dd/MM/yyyy by adding 86,400,000 ms, one day, to the
            // current time.
            setText(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(System.currentTimeMillis() + 86400000L))
            setPadding(40, 30, 40, 30)
        }

        AlertDialog.Builder(requireContext())
            .setTitle("🔁 Duplicar / Repetir Missão")
            .setMessage("Criar uma nova vaga idêntica com mesma função (${m.targetProfession}), valor e requisitos?")
            .setView(dateInp)
            .setPositiveButton("Duplicar Agora") { _, _ ->
                val newDate = dateInp.text.toString().trim()
                // The typed date is sent as entered, with no format check here, and the mission's
                // existing time range is reused.
                SuperAtivaApiClient.cloneMission(m.id, newDate, m.timeRange, CloneMissionCallback(this))
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    /**
     * Fetches the receipt for a completed mission and shows it in a dialog. The dialog's share
     * button both copies the text and opens the system share sheet.
     */
    private fun showMissionReceiptDialog(missionId: String) {
        SuperAtivaApiClient.getMissionReceipt(missionId, object : SuperAtivaApiClient.ApiCallback<MissionReceipt> {
            override fun onSuccess(r: MissionReceipt) {
                if (!isAdded) return
                val dialogBinding = DialogReceiptV1Binding.inflate(layoutInflater)

                dialogBinding.txtReceiptCode.text = "CÓDIGO: ${r.receiptCode}"
                dialogBinding.txtContractorInfo.text = "${r.contractorName} - ${r.contractorDocument}"
                // The MEI marker is appended only when the professional has one.
                dialogBinding.txtProfessionalInfo.text = "${r.professionalName} - ${r.professionalDocument} ${if (r.professionalHasMei) "(MEI Ativo)" else ""}"
                dialogBinding.txtServiceTitle.text = "Função: ${r.targetProfession} - ${r.missionTitle}"
                dialogBinding.txtServiceTimes.text = "Data: ${r.date} | Horário: ${r.timeRange} (${r.checkInTime} às ${r.checkOutTime})"
                
                val fmt = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
                dialogBinding.txtFinancialBreakdown.text = "Total Pago: ${fmt.format(r.totalReward)} | Taxa App: ${fmt.format(r.appFee)} | Líquido Prestador: ${fmt.format(r.netPayout)}"
                
                // Without tags the line shows a generic completion text instead.
                dialogBinding.txtTagsBreakdown.text = if (r.ratingTags.isNotEmpty()) "Selos de Qualidade: ${r.ratingTags}" else "Avaliação Concluída"
                dialogBinding.txtLegalText.text = r.legalDeclaration
                dialogBinding.txtReceiptHash.text = "Autenticidade SHA-256: ${r.receiptHash}"

                val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()

                dialogBinding.btnShareReceipt.setOnClickListener {
                    // trimIndent removes the common leading whitespace, so each shared line starts
                    // at column zero.
                    val shareText = """
                        --- RECIBO DE DIÁRIA EVENTUAL (SUPERATIVA) ---
                        Código: ${r.receiptCode}
                        Tomador: ${r.contractorName} (${r.contractorDocument})
                        Prestador: ${r.professionalName} (${r.professionalDocument})
                        Função: ${r.targetProfession}
                        Data: ${r.date} (${r.checkInTime} - ${r.checkOutTime})
                        Valor Total: ${fmt.format(r.totalReward)}
                        Líquido Prestador: ${fmt.format(r.netPayout)}
                        Autenticidade: ${r.receiptHash}
                        Enquadramento: ${r.legalDeclaration}
                    """.trimIndent()
                    
                    // The text goes to the clipboard before the chooser opens, so it stays
                    // available even if the share is cancelled.
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Recibo SuperAtiva", shareText)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(requireContext(), "Dados do recibo copiados para a área de transferência!", Toast.LENGTH_SHORT).show()
                    
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_SUBJECT, "Comprovante de Diária Eventual - ${r.receiptCode}")
                        putExtra(Intent.EXTRA_TEXT, shareText)
                        type = "text/plain"
                    }
                    // createChooser shows the app picker every time instead of using a remembered
                    // default.
                    startActivity(Intent.createChooser(sendIntent, "Compartilhar Recibo"))
                }

                dialogBinding.btnCloseReceipt.setOnClickListener { dialog.dismiss() }
                dialog.show()
            }

            override fun onError(error: String) {
                if (!isAdded) return
                Toast.makeText(requireContext(), "Erro ao obter recibo: $error", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Asks the server to flip the favorite link between the current company and the mission's
     * professional; the Boolean reply is the new state.
     */
    private fun toggleFavorite(m: Mission) {
        // Ids that are not numbers name no account: the toggle fails instead of naming another one.
        val cId = SuperAtivaRepository.getCurrentCompany().id.toIntOrNull()
        val pId = m.professionalId.toIntOrNull()
        if (cId == null || pId == null) {
            Toast.makeText(requireContext(), "Erro ao favoritar: empresa ou profissional não identificado.", Toast.LENGTH_SHORT).show()
            return
        }
        SuperAtivaApiClient.toggleFavorite(cId, pId, object : SuperAtivaApiClient.ApiCallback<Boolean> {
            override fun onSuccess(isFavorite: Boolean) {
                if (!isAdded) return
                val msg = if (isFavorite) "Profissional adicionado à sua equipe favorita!" else "Profissional removido dos favoritos."
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
            override fun onError(error: String) {
                if (!isAdded) return
                Toast.makeText(requireContext(), "Erro ao favoritar: $error", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Both ids are checked before the confirmation dialog, so no dialog appears when either cannot
     * be read as a number.
     */
    private fun toggleBlacklist(m: Mission) {
        val cId = SuperAtivaRepository.getCurrentCompany().id.toIntOrNull()
        val pId = m.professionalId.toIntOrNull()
        if (cId == null || pId == null) {
            Toast.makeText(requireContext(), "Erro ao bloquear: empresa ou profissional não identificado.", Toast.LENGTH_SHORT).show()
            return
        }

        // The request is sent only after the company confirms, always with the same fixed reason
        // text.
        AlertDialog.Builder(requireContext())
            .setTitle("Bloquear Profissional")
            .setMessage("Deseja bloquear este profissional? Suas futuras vagas não serão exibidas para ele.")
            .setPositiveButton("Sim, Bloquear") { _, _ ->
                SuperAtivaApiClient.toggleBlacklist(cId, pId, "Desaprovado pelo contratante", BlacklistToggleCallback(this))
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    /**
     * Shows the Pix payment code as copyable text and as an image, and lets the company report the
     * payment through confirm_payment.
     */
    private fun showPixCheckoutDialog(pixData: JSONObject) {
        // getString throws JSONException for a missing key, so all three keys written in
        // setupBusinessActions must be present.
        val mId = pixData.getString("id")
        val qrText = pixData.getString("pix_qrcode_text")
        val qrUrl = pixData.getString("pix_qrcode_url")

        val dialogBinding = DialogPixCheckoutBinding.inflate(layoutInflater)
        dialogBinding.etCopiaCola.setText(qrText)
        
        // Load QR code image
        loadQrCodeImage(qrUrl, dialogBinding.imgQrcode)

        // Not cancelable, so only code closes it; the dialog is handed to PixCheckoutCallback
        // below.
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        dialogBinding.btnCopyPix.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Chave Pix Copia e Cola", qrText)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), "Código Copia e Cola copiado!", Toast.LENGTH_SHORT).show()
        }

        dialogBinding.btnConfirmPayment.setOnClickListener {
            // Hiding the confirm button while the progress bar shows prevents a second submit. The
            // dialog and its binding go to PixCheckoutCallback for the follow-up.
            dialogBinding.pbVerifying.visibility = View.VISIBLE
            dialogBinding.btnConfirmPayment.visibility = View.GONE
            
            val userId = SuperAtivaRepository.getCurrentProfessional().id
            // PixCheckoutCallback receives this fragment, the dialog and its binding.
            SuperAtivaApiClient.updateMissionStatus(mId, userId, "confirm_payment", 0.0, 0.0, 0.0, null, 0.0, 0.0, false, null, PixCheckoutCallback(this, dialog, dialogBinding))
        }

        dialog.show()
    }

    private fun loadQrCodeImage(urlStr: String, imageView: ImageView) {
        // A new single-thread executor is created per call so the network read happens off the
        // main thread; it is shut down once the task is queued, so its thread ends after the read.
        // Failures are only logged and leave the image empty. activity?.runOnUiThread skips the
        // update when the fragment is no longer attached.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                val url = URL(urlStr)
                // decodeStream returns null for data it cannot decode, and setImageBitmap(null)
                // then leaves the view without an image. The stream is closed after the read.
                val bitmap = url.openStream().use { BitmapFactory.decodeStream(it) }
                activity?.runOnUiThread {
                    imageView.setImageBitmap(bitmap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        executor.shutdown()
    }

    /**
     * Both timers are stopped before the binding is cleared, so no queued tick or running
     * countdown is left behind for the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopWorkTimer()
        handshakeTimer?.cancel()
        _binding = null
    }
}
