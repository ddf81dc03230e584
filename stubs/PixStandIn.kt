/*
 * Stand-in for the Pix charge that the app's backend would get from a payment provider, which
 * cannot be had here: a "copia e cola"-style text (EMV-like fields ending in a CRC16, with a
 * made-up key; nothing real) and a small PNG drawn from the txid, served by the stand-in at
 * .../pix/qrcode/<txid>.png. Whether a charge is paid is BillingStandIn's answer, not this file's.
 */
package backendstub

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.text.Normalizer
import java.util.Locale
import java.util.Random
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

private fun field(id: String, value: String) = id + "%02d".format(value.length) + value

/** Built from the txid, the amount and the company name. */
internal fun pixCopyPaste(txid: String, amount: Double, company: String): String {
    val merchant = Normalizer.normalize(company, Normalizer.Form.NFD).replace(Regex("[^A-Za-z0-9 ]"), "")
        .uppercase(Locale.ROOT).trim().take(25).ifEmpty { "CONTRATANTE" }
    val payload = field("00", "01") +
        field("26", field("00", "br.gov.bcb.pix") + field("01", "recebedor@pix.invalid")) +
        field("52", "0000") + field("53", "986") + field("54", String.format(Locale.US, "%.2f", amount)) +
        field("58", "BR") + field("59", merchant) + field("60", "MANAUS") + field("62", field("05", txid)) + "6304"
    return payload + crc16(payload)
}

/** CRC-16/CCITT-FALSE, as the Pix text ends with. */
private fun crc16(text: String): String {
    var crc = 0xFFFF
    for (byte in text.toByteArray(Charsets.US_ASCII)) {
        crc = crc xor ((byte.toInt() and 0xFF) shl 8)
        repeat(8) { crc = if ((crc and 0x8000) != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
        crc = crc and 0xFFFF
    }
    return "%04X".format(crc)
}

/** A 21x21 QR-like grid (three finder squares, the rest drawn from the txid) as a grayscale PNG; null for an unknown txid. */
internal fun pixQrPng(txid: String): ByteArray? {
    if (Store.missions.values.none { it.json.getString("pix_txid") == txid }) return null
    val cells = 21
    val border = 2
    val scale = 6
    val size = (cells + 2 * border) * scale
    val random = Random(txid.hashCode().toLong())
    val dark = Array(cells) { y -> BooleanArray(cells) { x -> finderCell(x, y) ?: random.nextBoolean() } }
    val raw = ByteArrayOutputStream()
    for (py in 0 until size) {
        raw.write(0) // filter type: none
        for (px in 0 until size) {
            val x = px / scale - border
            val y = py / scale - border
            raw.write(if (x in 0 until cells && y in 0 until cells && dark[y][x]) 0 else 255)
        }
    }
    val idat = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(raw.toByteArray()) } }.toByteArray()
    val ihdr = ByteArrayOutputStream().also { DataOutputStream(it).run { writeInt(size); writeInt(size); write(byteArrayOf(8, 0, 0, 0, 0)) } }.toByteArray()
    val png = ByteArrayOutputStream()
    val out = DataOutputStream(png)
    out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
    chunk(out, "IHDR", ihdr)
    chunk(out, "IDAT", idat)
    chunk(out, "IEND", ByteArray(0))
    return png.toByteArray()
}

/** Inside a corner's 8x8 zone: the finder square and its white separator; null elsewhere. */
private fun finderCell(x: Int, y: Int): Boolean? {
    val (ox, oy) = when {
        x < 8 && y < 8 -> 0 to 0
        x > 12 && y < 8 -> 14 to 0
        x < 8 && y > 12 -> 0 to 14
        else -> return null
    }
    val dx = x - ox
    val dy = y - oy
    if (dx !in 0..6 || dy !in 0..6) return false
    return maxOf(Math.abs(dx - 3), Math.abs(dy - 3)) != 2
}

private fun chunk(out: DataOutputStream, type: String, body: ByteArray) {
    val typed = type.toByteArray(Charsets.US_ASCII) + body
    out.writeInt(body.size)
    out.write(typed)
    out.writeInt(CRC32().apply { update(typed) }.value.toInt())
}
