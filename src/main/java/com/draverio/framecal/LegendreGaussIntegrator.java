/*
 * Setfunction must be called before integrate, because value reads the node, variables and line
 * that it stores. integrate runs stage with 1, 2, 4, ... sub-intervals and compares each stage
 * with the one before. stage sums a commons-math Gauss-Legendre rule over each sub-interval, with
 * value as the integrand. A failed evaluation sets m_Failed, which every later value call sees,
 * and this ends the loop.
 */
package com.draverio.framecal;

import org.apache.commons.math3.analysis.integration.gauss.GaussIntegrator;
import org.apache.commons.math3.analysis.integration.gauss.GaussIntegratorFactory;

/**
 * Integrates one line of a CStringTreeNode (the integrand in x) with a Gauss-Legendre rule
 * over more and more sub-intervals, until two stages agree or a limit is reached.
 * m_CalculateState: 0 the integrand could not be calculated, 1 done, 2 a limit was reached.
 */
public class LegendreGaussIntegrator {

    public int m_CalculateState;

    private static final GaussIntegratorFactory FACTORY = new GaussIntegratorFactory();
    private final int m_Points;
    private final double m_RelativeAccuracy;
    private final double m_AbsoluteAccuracy;
    private final int m_MinIterations;
    private final int m_MaxIterations;
    private CStringTreeNode m_Node;
    private ValuableArray m_Valuables;
    private int m_Line;
    private boolean m_Failed;

    public LegendreGaussIntegrator(int points, double relativeAccuracy, double absoluteAccuracy,
                                   int minIterations, int maxIterations) {
        m_Points = points;
        m_RelativeAccuracy = relativeAccuracy;
        m_AbsoluteAccuracy = absoluteAccuracy;
        m_MinIterations = minIterations;
        m_MaxIterations = maxIterations;
    }

    public void Setfunction(CStringTreeNode node, ValuableArray vars, int line) {
        m_Node = node;
        m_Valuables = vars;
        m_Line = line;
    }

    double value(double x) {
        // Once one point fails, the remaining points of the stage return 0 without calculating.
        if (m_Failed || !m_Node.CaculateLine(m_Valuables, m_Line, x)) {
            m_Failed = true;
            return 0;
        }
        return m_Node.GetCalValue()[m_Line].valueOf();
    }

    double stage(double lower, double upper, int intervals) {
        double step = (upper - lower) / intervals;
        double sum = 0;
        for (int i = 0; i < intervals; i++) {
            double a = lower + i * step;
            // The last sub-interval ends at upper itself rather than at a sum of steps, so
            // rounding cannot leave a gap.
            GaussIntegrator rule = FACTORY.legendre(m_Points, a, i == intervals - 1 ? upper : a + step);
            sum += rule.integrate(this::value);
        }
        return sum;
    }

    public double integrate(int maxEval, double lower, double upper) {
        m_Failed = false;
        m_CalculateState = 1;
        int intervals = 1;
        // Counts the points used: with 5 points the totals are 5, then 15 after two sub-intervals,
        // then 35 after four.
        int evaluations = m_Points;
        double previous = stage(lower, upper, intervals);
        for (int iteration = 1; !m_Failed; iteration++) {
            intervals *= 2;
            evaluations += m_Points * intervals;
            // Checked before the next stage runs, so the value returned is that of the last
            // finished stage.
            if (iteration > m_MaxIterations || evaluations > maxEval) {
                m_CalculateState = 2;
                return previous;
            }
            double current = stage(lower, upper, intervals);
            double delta = Math.abs(current - previous);
            previous = current;
            // The tolerance is the larger bound: with absolute 1e-10, relative 1e-6 and current
            // 0.5 it is 5e-7.
            if (iteration >= m_MinIterations
                    && delta <= Math.max(m_AbsoluteAccuracy, m_RelativeAccuracy * Math.abs(current)))
                return current;
        }
        m_CalculateState = 0;
        return Double.NaN;
    }
}
