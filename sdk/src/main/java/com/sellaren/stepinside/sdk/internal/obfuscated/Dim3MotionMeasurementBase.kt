/*
 * Stores a time in nanoseconds and a replaceable three-component motion vector for 3-D motion
 * measurements, and lets applyMatrix swap the vector for its transformed result. equals, hashCode
 * and toString all read the current vector, so applying a matrix changes how a sample compares,
 * hashes and prints.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

abstract class Dim3MotionMeasurementBase(override val timeInNanos: Long, x: Double, y: Double, z: Double) : Dim3MotionMeasurement {

    private var motionVector: Vector3 = Vector3Impl(x, y, z)
    override fun getMotionVector(): Vector3 = motionVector

    /**
     * Protected so only subclasses can swap the vector; within this class applyMatrix is its only
     * caller.
     */
    protected fun setVector(value: Vector3) {
        motionVector = value
    }

    open override fun applyMatrix(m: DoubleArray) {
        setVector(getMotionVector().transform(m))
    }

    override fun toString(): String {
        return this.javaClass.simpleName + "(timeInNanos=$timeInNanos, vector=${getMotionVector()})"
    }

   /**
    * The exact runtime class must match, so two subclasses with equal time and vector are still
    * unequal.
    */
   override fun equals(other: Any?): Boolean {
       if (this === other) return true
       if (javaClass != other?.javaClass) return false

       other as Dim3MotionMeasurementBase

       if (timeInNanos != other.timeInNanos) return false
       if (getMotionVector() != other.getMotionVector()) return false

       return true
   }

   override fun hashCode(): Int {
       var result = timeInNanos.hashCode()
       result = 31 * result + getMotionVector().hashCode()
       return result
   }
}
