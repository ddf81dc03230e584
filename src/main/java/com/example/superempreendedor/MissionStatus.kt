package com.example.superempreendedor

/**
 * The states a mission goes through, as the backend names them.
 */
enum class MissionStatus {
    PENDING_PAYMENT,
    AVAILABLE,
    ACCEPTED,
    CHECK_IN_PENDING,
    CHECKED_IN,
    CHECK_OUT_PENDING,
    COMPLETED
}
