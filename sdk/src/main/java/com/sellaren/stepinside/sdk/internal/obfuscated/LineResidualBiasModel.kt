/*
 * Keeps a per-particle line model of signal bias as a 2x1 mean and a 2x2 covariance, and updates
 * it with a Kalman-style step. computeBias first updates the particle's line from channels whose
 * expected and measured levels both pass the threshold. It then scores the full level arrays
 * against the updated line through the likelihood function. prepare, finish and reset do nothing,
 * so all state lives in the particles.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal class LineResidualBiasModel(private val settings: RadioBiasParams) : RadioBiasModel {

    override fun toString(): String {
        return "RadioBiasModelRaoBlackwellizedLineResidual{}"
    }

    override fun prepare(phoneBiasNoise: Int) {
        // Nothing to prepare for this model
    }

    override fun finish() {
        // Nothing to finish for this model
    }

    override fun reset() {
        // Nothing to reset for this model
    }

    private fun checkParticle(particle: Particle2) {
        // Throws IllegalArgumentException for any other particle type, so the cast in computeBias
        // cannot fail.
        require(particle is BiasLineParticle) {
            "In $name: ParticleWithPositionAndBiasLineModel is expected."
        }
    }

    override fun computeBias(
        particle0: Particle2,
        radioLikelihoodModel: LikelihoodFunction,
        expectedLevels: DoubleArray,
        levels: DoubleArray,
        staticBiasOffset: Double,
        phoneBiasNoise: Double,
        updateBiasModelOnly: Boolean,
    ): Double {
        checkParticle(particle0)
        val maintainedParticle = particle0 as BiasLineParticle
        // The particle is mutated before the likelihood is computed, so the likelihood uses the
        // updated line and not the prior one.
        updateParticle(maintainedParticle, expectedLevels, levels)
        return radioLikelihoodModel.computeLikelihood(
            RadioBiasModelHelper.computeExpectedRssiWithOffset(
                maintainedParticle.mean.getValue(
                    0,
                    0
                ),
                maintainedParticle.mean.getValue(1, 0),
                expectedLevels,
                levels,
                staticBiasOffset
            ),
            phoneBiasNoise
        )
    }

    fun updateParticle(
        particle: BiasLineParticle,
        expectedLevels0: DoubleArray,
        levels0: DoubleArray
    ) {
        val above5MeasurementIdsExpected =
            MathUtils.indicesAbove(expectedLevels0, settings.channelThreshold)
        val above5MeasurementIdsMeasured =
            MathUtils.indicesAbove(levels0, settings.channelThreshold)
        // Keeps only indices present in both sets, so each selected channel passes the threshold
        // in the expected and the measured array alike.
        above5MeasurementIdsExpected.retainAll(above5MeasurementIdsMeasured)
        val above5RssiExpected = MathUtils.select(expectedLevels0, above5MeasurementIdsExpected)
        val above5RssiMeasured = MathUtils.select(levels0, above5MeasurementIdsExpected)
        // With no shared channel, the particle is left unchanged. This also avoids building an
        // empty matrix, whose transpose would fail reading its first row.
        if (above5RssiExpected.isEmpty()) {
            return
        }

        // line parameters (slope, offset) as a 2x1 column vector
        val assumedSignalLevel =
            particle.mean
        val unbiasedMeasurementCovariance = particle.covariance // covariance matrix (2x2)
        // Process noise added to the prior covariance as the prediction step. For example,
        // minimumSignal 0.1 and maximumSignal 2 give diag(0.01, 4).
        val process = Matrix2.Factory.diagonal(doubleArrayOf(
            square(settings.minimumSignal),
            square(
                settings.maximumSignal
            )
        ))
        // A single scalar measurement variance, shared by every selected channel.
        val classicalMeasurementCovariance = square(
            settings.smoothingFactor
        )
        val totalCovarianceWithMeasurement = unbiasedMeasurementCovariance.add(process)

        // gain of the Kalman-style update of the line parameters
        val measurements = buildOffsetMatrix(above5RssiExpected)
        // The gain is K = (P⁻¹ + HᵀH/r)⁻¹ Hᵀ / r, a 2xN matrix for N channels. This information
        // form only ever inverts 2x2 matrices, whatever N is, which is all Matrix2.inverse
        // supports. It throws if either matrix being inverted has determinant 0.
        val opt_inf_gain_eq = totalCovarianceWithMeasurement.inverse()
            .add(
                measurements.transpose().multiply(measurements)
                    .scale(
                        1 / classicalMeasurementCovariance
                    )
            ).inverse()
            .multiply(measurements.transpose()).scale(1 / classicalMeasurementCovariance)

        // residuals of the measured levels against the current line model
        val differenceAccountingForBias = RadioBiasModelHelper.computeExpectedRssiWithOffset(
            assumedSignalLevel.getValue(0, 0),
            assumedSignalLevel.getValue(1, 0),
            above5RssiExpected,
            above5RssiMeasured,
            settings.channelThreshold
        )

        // New mean = m + K·residual. The residual vector has the N entries that K's columns
        // expect.
        val meanUpdate =
            assumedSignalLevel.add(
                opt_inf_gain_eq.multiply(
                    Matrix2.Factory.columnVector(
                        differenceAccountingForBias
                    )
                )
            )
        val intermidiateMatrix = Matrix2.Factory.identity()
            .subtract(opt_inf_gain_eq.multiply(measurements))
        // New covariance = (I − K·H)·P, where P already includes the process noise.
        val covarianceUpdate = intermidiateMatrix.multiply(totalCovarianceWithMeasurement)
        particle.mean = meanUpdate
        particle.covariance = covarianceUpdate
    }

    companion object Helper {

        private fun square(value: Double): Double {
            return value * value
        }

        // one row (rssi + 100, 1) per expected level
        private fun buildOffsetMatrix(expectedRssi: DoubleArray): Matrix2 {
            // The offset is subtracted, so an expected level of -70 gives the row (30, 1).
            val stdOffset = -100
            return expectedRssi
                .map { doubleArrayOf(it - stdOffset, 1.0) }
                .toTypedArray()
                .run { Matrix2(this) }

        }

        private val name = "RadioBiasModelRaoBlackwellizedLineResidual"
    }
}
