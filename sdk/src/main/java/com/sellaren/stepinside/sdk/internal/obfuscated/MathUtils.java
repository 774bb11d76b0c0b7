/*
 * Stateless static helpers for angle wrapping, circular and weighted statistics, element-wise
 * arithmetic on double arrays, weighted random index selection, and number and time formatting.
 * The circular statistics are built on the wrapping helpers. circularVariance first takes
 * circularMean. circularVarianceAround then re-centres the angles on that mean via addScalar and
 * wrapAngles, and weightedVarianceAround computes an ordinary weighted variance of the result.
 * Every array-returning helper builds a new array; normalize is the only method that changes its
 * argument in place.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** math utility functions */
public class MathUtils {

    /**
     * Private so the class is used only through its static methods.
     */
    private MathUtils() {
    }

    /**
     * normal probability density function at x with mean mu and variance
     * sigma
     */
    public static double normalPdf(double x, double mu, double sigma) {
        // At x equal to mu the kernel is 1, so the density peaks at 1/sqrt(2·pi·sigma), about
        // 0.399 when sigma is 1.
        return 1 / Math.sqrt(2 * Math.PI * sigma) * gaussianKernel(x, mu, sigma);
    }

    /**
     * Unnormalised Gaussian exp(-(x - mu)² / (2·sigma)) with sigma used as a variance; it is 1 at
     * x equal to mu and falls toward 0 away from it.
     */
    public static double gaussianKernel(double x, double mu, double sigma) {
        final double diff = (x - mu);
        return Math.exp(-1 / (2 * sigma) * diff * diff);
    }

    public static double wrapValue(double value, double period) {
        // Java's % keeps the dividend's sign, so the first remainder lies in (-period, period).
        // Adding period and taking the remainder again maps it into [0, period); for example, -1
        // with period 2pi gives 2pi - 1 ≈ 5.283.
        final double nearZero = remainder(value, period);
        return remainder(nearZero + period, period);
    }

    public static double remainder(double value, double period) {
        return value % period;
    }

    public static double wrapAngle(double value) {
        // Shifting by pi before wrapping to [0, 2pi) and back afterwards yields [-pi, pi). For
        // example, 3pi/2 becomes 5pi/2, wraps to pi/2, and returns -pi/2.
        return wrapValue(value + Math.PI, 2 * Math.PI) - Math.PI;
    }

    public static double[] wrapAngles(double[] values) {
        final int length = values.length;
        final double[] wrappedValues = new double[length];
        for (int i = 0; i < length; ++i) {
            wrappedValues[i] = wrapAngle(values[i]);
        }
        return wrappedValues;
    }

    public static double meanAngle(double alpha, double beta) {
        return weightedMeanAngle(alpha, beta, 0.5, 0.5);
    }

    public static double weightedMeanAngle(double alpha,
                                           double beta,
                                           double weightAlpha,
                                           double weightBeta) {

        // Averages unit vectors rather than raw angles, so meanAngle(3.0, -3.0) gives pi instead
        // of 0. The atan2 result lies in (-pi, pi], and dividing by a positive weightSum leaves
        // the direction unchanged.
        final double weightSum = weightAlpha + weightBeta;
        final double x = (weightAlpha * Math.cos(alpha) + weightBeta * Math.cos(beta)) / weightSum;
        final double y = (weightAlpha * Math.sin(alpha) + weightBeta * Math.sin(beta)) / weightSum;

        return Math.atan2(y, x);
    }

    /**
     * weighted circular mean of vector containing angles. angles are expected
     * to be in radians
     */
    public static double circularMean(double[] angles, double[] weights) {
        if (angles.length != weights.length) {
            throw new RuntimeException("Error: cannot handle vectors with different length.");
        }

        // Empty arrays leave n at 0, so both atan2 arguments are 0/0 and the result is NaN.
        double x = 0;
        double y = 0;
        double n = 0;
        for (int i = 0; i < angles.length; i++) {
            x += weights[i] * Math.cos(angles[i]);
            y += weights[i] * Math.sin(angles[i]);
            n += weights[i];
        }

        return Math.atan2(y / n, x / n);
    }

    /** circular standard deviation of an angle vector in radians */
    public static double circularStdDev(double[] angles, double[] weights) {
        return Math.sqrt(circularVariance(angles, weights));
    }

    /**
     * circular standard deviation of an angle vector in radians around given
     * angle
     */
    public static double circularStdDevAround(double[] angles, double[] weights, double mu) {
        return Math.sqrt(circularVarianceAround(angles, weights, mu));
    }

    /** circular variance of an angle vector in radians */
    public static double circularVariance(double[] angles, double[] weights) {
        return circularVarianceAround(angles, weights, circularMean(angles, weights));
    }

    /** circular variance of an angle vector in radians around given angle */
    public static double circularVarianceAround(double[] angles, double[] weights, double mu) {
        // Each angle is moved to within pi of mu before taking the ordinary weighted variance.
        // With mu 0, the angles 6.2 and 0.1 become about -0.083 and 0.1 instead of lying 6.1
        // apart. Fewer than two angles give NaN.
        mu = wrapTo2Pi(mu);
        double[] shiftedAngles = addScalar(angles, -mu);
        double[] wrappedShiftedAngles = wrapAngles(shiftedAngles);
        double[] shiftedBack = addScalar(wrappedShiftedAngles, mu);
        return weightedVarianceAround(shiftedBack, mu, weights);
    }

    /** map angle in radians to [0, 2 pi) */
    public static double wrapTo2Pi(double value) {
        return wrapValue(value, 2 * Math.PI);
    }

    /** distance of a value to the nearest multiple of size */
    public static double wrapDistance(double value, double size) {
        // Adding size/2 before the remainder and subtracting it after gives the distance to the
        // nearest multiple. Value 7 with size 5 gives 9.5 % 5 = 4.5, minus 2.5, so 2.
        return Math.abs(remainder(Math.abs(value) + size / 2, size) - size / 2);
    }

    /** relative angle between two angles in radians taking wrapping into account */
    public static double angularDistance(double alpha, double beta) {
        // The result lies in [0, pi].
        return Math.abs(wrapAngle(alpha - beta));
    }

    public static double[] cumulativeSum(double[] x) {
        final int length = x.length;

        double[] y = new double[length];
        // x[0] is read unconditionally, so an empty array throws ArrayIndexOutOfBoundsException.
        y[0] = x[0];
        for (int i = 1; i < length; ++i)
            y[i] = y[i - 1] + x[i];

        return y;
    }

    public static double sum(double[] data) {
        double result = 0;
        for (double d : data)
            result += d;
        return result;
    }

    public static void normalize(double[] data) {
        // Changes data in place; a zero sum turns every entry into NaN or infinity.
        final double sum = sum(data);
        for (int i = 0, dataLength = data.length; i < dataLength; i++)
            data[i] /= sum;
    }

    /** returns the position of the clamped value within [start; end], expressed in [0;1] */
    public static double clampRatio(double value, double startMeters, double endMeters) {
        // clamp the value to [start; end]
        double clampedValue = Math.min(value, endMeters);
        clampedValue = Math.max(clampedValue, startMeters);

        // normalize to [0;1] given the above interval
        clampedValue -= startMeters;
        // Value 15 in [10; 20] gives 0.5, and 25 clamps to 20, giving 1. Equal bounds divide 0 by
        // 0 and give NaN.
        clampedValue /= (endMeters - startMeters);
        return clampedValue;
    }

    public static double regressionSlope(ArrayList<Double> x,
                                         ArrayList<Double> y,
                                         double x_mean,
                                         double y_mean) {

        // Least-squares slope sum((y - y_mean)(x - x_mean)) / sum((x - x_mean)²) using
        // caller-supplied means. n comes from x, so y needs at least as many entries, and
        // identical x values make the denominator zero.
        double enumerator = 0;
        double denominator = 0;

        int n = x.size();
        for (int i = 0; i < n; ++i) {
            enumerator += (y.get(i) - y_mean) * (x.get(i) - x_mean);
            denominator += (x.get(i) - x_mean) * (x.get(i) - x_mean);
        }

        return enumerator / denominator;
    }

    public static double[] zeros(int length) {
        double[] z = new double[length];
        for (int i = 0; i < length; ++i) {
            z[i] = 0.0;
        }

        return z;
    }

    public static double[] ones(int length) {
        double[] z = new double[length];
        for (int i = 0; i < length; ++i) {
            z[i] = 1.0;
        }

        return z;
    }

    public static int rouletteSelect(double[] input) {
        // The random draw is scaled by the total weight into r, and the scan stops at the first
        // cumulative sum not below r. With input [1, 3] the sums are [1, 4]; r = 2.5 passes index
        // 0 and stops at index 1.
        final double[] cumulativeSum = MathUtils.cumulativeSum(input);
        final double sum = cumulativeSum[cumulativeSum.length - 1];
        // Checked only when the JVM runs with assertions enabled.
        assert (sum > 0.0);
        final double r = RandomHelper.nextUniform() * sum;
        int i = 0;
        // The post-increment leaves i one past the matching index, hence i - 1 is returned.
        while (cumulativeSum[i++] < r) {
            // pass
        }

        return i - 1;
    }

    public static long utcMillis() {
        // Epoch milliseconds do not depend on the time zone, so the UTC calendar affects only its
        // fields, not this value.
        return utcCalendar().getTimeInMillis();
    }

    public static Calendar utcCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"), Locale.US);
    }

    public static double[] square(double[] x) {
        final int length = x.length;
        final double[] y = new double[length];
        for (int i = 0; i < length; ++i)
            y[i] = x[i] * x[i];

        return y;
    }

    /** w = f v where f is a scalar */
    public static double[] scale(double[] v, double f) {
        final int length = v.length;
        final double[] w = new double[length];
        for (int i = 0; i < length; ++i) {
            w[i] = f * v[i];
        }
        return w;
    }

    public static double[] addScalar(double[] values, double scalar) {
        final int length = values.length;
        double[] sum = new double[length];
        for (int i = 0; i < length; ++i) {
            sum[i] = values[i] + scalar;
        }
        return sum;
    }

    public static double[] abs(double[] values) {
        final int length = values.length;
        double[] absolute = new double[length];
        for (int i = 0; i < length; ++i) {
            absolute[i] = Math.abs(values[i]);
        }
        return absolute;
    }

    public static double mean(double[] values) {
        final int length = values.length;
        double sum = 0.0;
        for (int i = 0; i < length; ++i) {
            sum += values[i];
        }
        // An empty array gives 0/0, which is NaN.
        return sum / length;
    }

    public static double weightedMean(double[] values, double[] weights) {

        final int length = values.length;
        if (length != weights.length) {
            throw new RuntimeException("Error: cannot handle vectors with different length.");
        }

        double weightedSum = 0.0;
        double weightSum = 0.0;
        for (int i = 0; i < length; i++) {
            weightedSum += values[i] * weights[i];
            weightSum += weights[i];
        }

        // A zero weight sum gives NaN or infinity.
        return weightedSum / weightSum;
    }

    public static double maxWithDefault(double[] values, double defaultValue) {
        final int length = values.length;
        double max = defaultValue;
        for (int i = 0; i < length; i++) {
            // Math.max returns NaN if either argument is NaN, so one NaN entry makes the result
            // NaN; an empty array returns defaultValue.
            max = Math.max(max, values[i]);
        }

        return max;
    }

    public static double max(double[] values) {
        if (values.length == 0) {
            throw new IllegalArgumentException("Error: Cannot not apply max on empty array.");
        }
        // The maximum is seeded with the first element, so it always comes from the array itself.
        return maxWithDefault(values, values[0]);
    }

    public static int argMaxShort(short[] values) {
        int index = 0;
        // Strict > keeps the first index on ties; an empty array throws when values[0] is read.
        short max = values[0];
        for (int i = 0; i < values.length; i++) {
            if (values[i] > max) {
                max = values[i];
                index = i;
            }
        }
        return index;
    }

    public static int argMax(double[] values) {
        final int length = values.length;
        double max = values[0];

        // find first value which is not NaN
        int index = 0;
        // If every value is NaN, no break occurs and index stays 0. Later comparisons against a
        // NaN max are all false, so 0 is returned.
        for (int i = 0; i < length; i++) {
            if (!Double.isNaN(values[i])) {
                max = values[i];
                index = i;
                break;
            }
        }

        // iterate from the next index to the end
        if (index == (length - 1)) {
            return index;
        }

        // Strict > keeps the first of equal maxima; [NaN, 2, 5, 5] returns 2.
        for (int i = index + 1; i < length; i++) {
            if (values[i] > max && !Double.isNaN(values[i])) {
                max = values[i];
                index = i;
            }
        }

        return index;
    }

    public static double[] withoutMax(double[] values) {

        // Drops the element with the largest absolute value, the first one on ties. For [1, -5,
        // 3], maxIndex is 1, reductionCounter skips it, and the result is [1, 3].
        final int maxIndex = MathUtils.argMax(abs(values));
        final double[] reducedArray = new double[values.length - 1];

        for (int i = 0, reductionCounter = 0; i < reducedArray.length; i++) {
            if (i == maxIndex) {
                reductionCounter++;
            }
            reducedArray[i] = values[reductionCounter];
            reductionCounter++;
        }

        return reducedArray;
    }

    public static List<Integer> indicesAbove(double[] values, double threshold) {
        final int size = values.length;
        final List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            if (values[i] > threshold) {
                indices.add(i);
            }
        }
        return indices;
    }

    public static double[] select(double[] values, List<Integer> indices) {
        final int size = indices.size();
        final double[] selectedValues = new double[size];
        for (int i = 0; i < size; ++i) {
            selectedValues[i] = values[indices.get(i)];
        }
        return selectedValues;
    }

    public static double[] multiplyMatrixVector(double[] matrix, double[] vectorUnnormalized) {
        // matrix holds a 3x3 matrix as 9 entries in row-major order. The result is matrix times
        // vector, using only the first three vector entries.
        final double[] vector = new double[3];
        vector[0] = matrix[0] * vectorUnnormalized[0]
                + matrix[1] * vectorUnnormalized[1]
                + matrix[2] * vectorUnnormalized[2];
        vector[1] = matrix[3] * vectorUnnormalized[0]
                + matrix[4] * vectorUnnormalized[1]
                + matrix[5] * vectorUnnormalized[2];
        vector[2] = matrix[6] * vectorUnnormalized[0]
                + matrix[7] * vectorUnnormalized[1]
                + matrix[8] * vectorUnnormalized[2];
        return vector;
    }

    public static String formatNumber(double n, int numDigitsDecimal) {
        // Locale.US fixes '.' as the decimal separator. With grouping off and at least one
        // fraction digit, formatNumber(3, 2) gives "3.0" and formatNumber(3.14159, 2) gives
        // "3.14".
        NumberFormat f = NumberFormat.getInstance(Locale.US);
        f.setMinimumFractionDigits(1);
        f.setMaximumFractionDigits(numDigitsDecimal);
        f.setMaximumIntegerDigits(20);
        f.setGroupingUsed(false);
        return f.format(n);
    }

    public static double varianceAround(double[] vector, double center) {
        final int N = vector.length;

        // Sample variance with the N - 1 divisor, so fewer than two values give NaN.
        if (N <= 1) {
            return Double.NaN;
        }

        double sum = 0;
        for (int i = 0; i < N; i++) {
            sum += Math.pow(vector[i] - center, 2);
        }
        return sum / (N - 1);
    }

    public static double variance(double[] vector) {
        return varianceAround(vector, mean(vector));
    }

    public static double weightedVarianceAround(double[] vector,
                                                double center,
                                                double[] weights) {
        final int N = vector.length;
        if (N != weights.length) {
            throw new RuntimeException("Error: cannot handle vectors with different length.");
        }

        if (N <= 1) {
            return Double.NaN;
        }

        double sum = 0;
        double weightSum = 0.0;
        for (int i = 0; i < N; i++) {
            sum += Math.pow(vector[i] - center, 2) * weights[i];
            weightSum += weights[i];
        }

        // Weighted mean squared deviation scaled by N/(N-1), using the element count rather than
        // the weights. With all weights 1 this equals varianceAround, and scaling every weight by
        // the same constant leaves it unchanged.
        return (sum / weightSum) * N / (N - 1);
    }

    public static double weightedVariance(double[] vector, double[] weights) {
        final double mean = weightedMean(vector, weights);
        return weightedVarianceAround(vector, mean, weights);
    }

    public static double weightedStdDev(double[] vector, double[] weights) {
        return Math.sqrt(weightedVariance(vector, weights));
    }

    public static List<Double> toList(double[] array) {
        final List<Double> list = new ArrayList<>();

        // A null array yields an empty list rather than an exception.
        if (array == null) {
            return list;
        }

        for (double a : array) {
            list.add(a);
        }
        return list;
    }

    public static double[] toArray(List<Double> list) {
        final double[] remap = new double[list.size()];
        for (int i = 0; i < remap.length; ++i)
            remap[i] = list.get(i);
        return remap;
    }

    public static double dotProduct(double[] a, double[] b) {
        final int length = a.length;
        if (length != b.length) {
            throw new IllegalArgumentException("Error: cannot handle vectors with different length.");
        }
        double dotProduct = 0.0;
        for (int i = 0; i < length; ++i)
            dotProduct += a[i] * b[i];
        return dotProduct;
    }
}
