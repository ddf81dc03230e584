/*
 * Stand-in for the billing side of the app's backend (Pix payment confirmation of a mission and the
 * paid subscription), which cannot be had here: a plain switch that answers unpaid. Only code among
 * the tests may set it to paid; nothing in the stand-in does.
 */
package backendstub

/** Answer given to confirm_payment and to profile-v5.php action subscribe. */
object BillingStandIn {
    @Volatile var paid: Boolean = false
}
