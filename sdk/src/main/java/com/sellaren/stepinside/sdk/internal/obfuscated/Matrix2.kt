/*
 * A dense matrix stored as an array of rows, used for the small linear algebra in the bias model.
 * Every operation returns a new Matrix2 and leaves its operands unchanged. Only 2x2 matrices can
 * be inverted. Sizes are not checked, so in add and subtract, zip stops at the shorter row or row
 * count.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal open class Matrix2(private val rows: Array<DoubleArray>) {

    open fun copy(): Matrix2 {
        // Array.clone copies only the outer array, so the copy shares its row arrays with this
        // matrix.
        return Matrix2(rows.clone())
    }

    fun scale(value: Double): Matrix2 {
        return Matrix2(Array(rows.size) { i ->
            rows[i].map { it * value }.toDoubleArray()
        })
    }

    fun multiply(matrix2: Matrix2): Matrix2 {
        // Transposing the other matrix turns its columns into rows that can be zipped. The result
        // has this matrix's row count and the other's column count; for example, [1, 2] times the
        // column [3, 4] gives [[11]].
        val transposedOther = matrix2.transpose()
        return Matrix2(Array(rows.size) { i ->
            DoubleArray(matrix2.rows[0].size) { j ->
                rows[i].zip(transposedOther.rows[j])
                    .sumOf { (a, b) -> a * b }
            }
        })
    }

    fun add(otherCov: Matrix2): Matrix2 {
        return Matrix2(rows.zip(otherCov.rows).map { (row1, row2) ->
            row1.zip(row2).map { (a, b) -> a + b }.toDoubleArray()
        }.toTypedArray())
    }

    fun subtract(otherCov: Matrix2): Matrix2 {
        return Matrix2(rows.zip(otherCov.rows).map { (row1, row2) ->
            row1.zip(row2).map { (a, b) -> a - b }.toDoubleArray()
        }.toTypedArray())
    }

    fun transpose(): Matrix2 {
        // Reads rows[0], so a matrix with no rows throws here.
        return Matrix2(Array(rows[0].size) { i ->
            DoubleArray(rows.size) { j -> rows[j][i] }
        })
    }

    override fun toString(): String {
        return "Matrix(rows=${rows.joinToString(prefix = "[", postfix = "]") { it.contentToString() }})"
    }

    /**
     * Uses the adjugate divided by the determinant. For example, [[2,1],[1,1]] has det 1 and
     * inverts to [[1,-1],[-1,2]]. Only a determinant of exactly 0.0 is rejected, so a nearly
     * singular matrix still passes.
     */
    fun inverse(): Matrix2 {
        return if (rows.size != 2 || rows.size != rows[0].size) {
            throw IllegalArgumentException("Cannot inverse matrix")
        } else {
            val a = rows[0][0]
            val b = rows[0][1]
            val c = rows[1][0]
            val d = rows[1][1]

            val det = a * d - b * c
            if (det == 0.0) {
                throw IllegalArgumentException("Cannot inverse singular matrix")
            }

            Matrix2(
                arrayOf(
                    doubleArrayOf(d, -b),
                    doubleArrayOf(-c, a)
                )
            ).scale(1.0 / det)
        }
    }

    fun getValue(row: Int, column: Int): Double {
        return rows[row][column]
    }

    val dimensions: Pair<Int, Int>
        get() = Pair(rows.size, rows[0].size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Matrix2

        if (rows.size != other.rows.size) return false

        for (i in rows.indices) {
            if (!rows[i].contentEquals(other.rows[i])) {
                return false
            }
        }
        return true
    }

    /**
     * Combines the row content hashes in order, consistent with the row-by-row content equality.
     */
    override fun hashCode(): Int {
        return rows.fold(1) { acc, innerArray ->
            acc * 31 + innerArray.contentHashCode()
        }
    }

    companion object Factory {

        fun identity(): Matrix2 {
            return Matrix2(arrayOf(doubleArrayOf(1.0, 0.0), doubleArrayOf(0.0, 1.0)))
        }

        /**
         * Builds an n×n matrix of zeros with values[i] at position (i, i).
         */
        fun diagonal(values: DoubleArray): Matrix2 {
            return Matrix2(Array(values.size) { i ->
                DoubleArray(values.size).also { it[i] = values[i] }
            })
        }

        fun columnVector(array: DoubleArray): Matrix2 {
            return Matrix2(Array(array.size) { i ->
                doubleArrayOf(array[i])
            })
        }

        @JvmStatic
        fun weightedSum(array: Array<Matrix2>, weights: DoubleArray): Matrix2 {
            var result = zeros(array[0].dimensions)
            array.forEachIndexed { index, matrix ->
                result = result.add(matrix.scale(weights[index]))
            }
            return result
        }

        fun zeros(rows: Int, columns: Int): Matrix2 {
            return Matrix2(Array(rows) { DoubleArray(columns) { 0.0 } })
        }

        fun zeros(dim: Pair<Int, Int>): Matrix2 {
            return zeros(dim.first, dim.second)
        }
    }
}
