package com.draverio.framecal;
import java.util.Stack;

public class CStringTreeNode {
    public static int m_DgreeMode; // value : 0 degree, 1 radian, 2 gradian

    // mutable flag, set to true when a calculation fails
    class BOOLEAN {
        boolean x = false;
    }

    class CCalStackItem {
        public SquareRootPool m_value;
        int m_FunctionType;

        CCalStackItem() {
            m_value = new SquareRootPool();
            m_FunctionType = 0;
        }

        ;

        CCalStackItem(SquareRootPool dValue, int nFunctionType) {
            m_value = dValue;
            m_FunctionType = nFunctionType;
        }

        ;
    }

    SquareRootPool calcaulateOperator(Stack<CCalStackItem> iStack, SquareRootPool operanN, BOOLEAN pnResult, boolean bPercentile) {
        SquareRootPool operanN1 = operanN;
        if (!iStack.empty()) {

            if (iStack.peek().m_FunctionType == 34) {
                iStack.pop();
                if (!iStack.empty()) {
                    if (bPercentile) {
                        if (operanN.getUnitType() != 0) { // bPercentile can't be appear together with there unit.
                            pnResult.x = true;
                            return new SquareRootPool();
                        }
                        operanN1 = operanN.divide(100.0);
                        operanN1.setUnitType(0);
                    }

                    operanN1 = iStack.pop().m_value.unitValAdjust(operanN1, 34, pnResult);
                    if (pnResult.x) {
                        operanN1 = new SquareRootPool();
                    }
                } else {
                    operanN1 = new SquareRootPool();
                    pnResult.x = true;
                }
            } else if (iStack.peek().m_FunctionType == 36) {
                iStack.pop();
                if (!iStack.empty()) {
                    operanN1 = iStack.pop().m_value.unitValAdjust(operanN, 36, pnResult);
                    if (pnResult.x) {
                        operanN1 = new SquareRootPool();
                    }
                } else {
                    operanN1 = new SquareRootPool();
                    pnResult.x = true;
                }
            } else if (iStack.peek().m_FunctionType == 35) {
                iStack.pop();
                if (!iStack.empty()) {
                    operanN1 = iStack.pop().m_value.unitValAdjust(operanN, 35, pnResult);
                    if (!pnResult.x) {
                        if (bPercentile) {
                            operanN1 = operanN1.multiply(100.0);
                            operanN1.setUnitType(0);
                        }
                    } else {
                        operanN1 = new SquareRootPool();
                    }
                } else {
                    operanN1 = new SquareRootPool();
                    pnResult.x = true;
                }
            } else if (iStack.peek().m_FunctionType == 33) {
                iStack.pop();
                operanN.setValue(operanN.multiply(-1)); // negate the operand
                if (!iStack.empty()) {
                    if (iStack.peek().m_FunctionType == 34) {
                        iStack.pop();
                        if (!iStack.empty()) {
                            if (bPercentile) {
                                if (operanN.getUnitType() != 0) { // bPercentile can't be appear together with there unit.
                                    pnResult.x = true;
                                    return new SquareRootPool();
                                }
                                operanN1 = operanN.divide(100.0);
                                operanN1.setUnitType(0);
                            }
                            operanN1 = iStack.pop().m_value.unitValAdjust(operanN1, 34, pnResult);
                            if (pnResult.x) {
                                operanN1 = new SquareRootPool();
                            }
                        } else {
                            operanN1 = new SquareRootPool();
                            pnResult.x = true;
                        }
                    } else if (iStack.peek().m_FunctionType == 36) {
                        iStack.pop();
                        if (!iStack.empty()) {
                            operanN1 = iStack.pop().m_value.unitValAdjust(operanN, 36, pnResult);
                            if (!pnResult.x) {
                                operanN1.setValue(iStack.pop().m_value.valueOf() % operanN1.valueOf());
                            } else {
                                operanN1 = new SquareRootPool();
                            }
                        } else {
                            operanN1 = new SquareRootPool();
                            pnResult.x = true;
                        }
                    } else if (iStack.peek().m_FunctionType == 35) {
                        iStack.pop();
                        if (!iStack.empty()) {
                            operanN1 = iStack.pop().m_value.unitValAdjust(operanN, 35, pnResult);
                            if (!pnResult.x) {
                                if (bPercentile) {
                                    operanN1 = operanN1.multiply(100.0);
                                    operanN1.setUnitType(0);
                                }
                            } else {
                                operanN1 = new SquareRootPool();
                            }
                        } else {
                            operanN1 = new SquareRootPool();
                            pnResult.x = true;
                        }
                    } else if (iStack.peek().m_FunctionType == 0) {
                        if (bPercentile) {
                            if (operanN.getUnitType() != 0) { // bPercentile can't be appear together with there unit.
                                pnResult.x = true;
                                operanN1 = new SquareRootPool();
                            } else {

                                int unitType = iStack.peek().m_value.getUnitType();
                                operanN.setValue(iStack.peek().m_value.valueOf() * operanN.valueOf() / 100);
                                operanN.setUnitType(unitType);
                            }
                        }
                    }
                } else {
                    if (bPercentile) {
                        if (operanN.getUnitType() != 0) { // bPercentile can't be appear together with there unit.
                            pnResult.x = true;
                            operanN1 = new SquareRootPool();
                        } else {
                            operanN1 = operanN.divide(100.0);
                            operanN1.setUnitType(0);
                        }
                    }
                }
            } else if (iStack.peek().m_FunctionType == 32) {
                iStack.pop();
                if (!iStack.empty()) {
                    if (iStack.peek().m_FunctionType == 34) {
                        iStack.pop();
                        if (!iStack.empty()) {
                            if (bPercentile) {
                                if (operanN.getUnitType() != 0) { // bPercentile can't be appear together with there unit.
                                    pnResult.x = true;
                                    return new SquareRootPool();
                                }
                                operanN1 = operanN.divide(100.0);
                                operanN1.setUnitType(0);
                            }
                            operanN1 = iStack.pop().m_value.unitValAdjust(operanN1, 34, pnResult);
                            if (pnResult.x) {
                                operanN1 = new SquareRootPool();
                            }
                        } else {
                            operanN1 = new SquareRootPool();
                            pnResult.x = true;
                        }
                    } else if (iStack.peek().m_FunctionType == 36) {
                        iStack.pop();
                        if (!iStack.empty()) {
                            operanN1 = iStack.pop().m_value.unitValAdjust(operanN, 36, pnResult);
                            if (pnResult.x) {
                                operanN1 = new SquareRootPool();
                            }
                        } else {
                            operanN1 = new SquareRootPool();
                            pnResult.x = true;
                        }
                    } else if (iStack.peek().m_FunctionType == 35) {
                        iStack.pop();
                        if (!iStack.empty()) {
                            operanN1 = iStack.pop().m_value.unitValAdjust(operanN, 35, pnResult);
                            if (!pnResult.x) {
                                if (bPercentile) {
                                    operanN1 = operanN1.multiply(100.0);
                                    operanN1.setUnitType(0);
                                }
                            } else {
                                operanN1 = new SquareRootPool();
                            }
                        } else {
                            operanN1 = new SquareRootPool();
                            pnResult.x = true;
                        }
                    } else if (iStack.peek().m_FunctionType == 0) {
                        if (bPercentile) {
                            if (operanN.getUnitType() != 0) { // bPercentile can't be appear together with there unit.
                                pnResult.x = true;
                                operanN1 = new SquareRootPool();
                            } else {

                                int unitType = iStack.peek().m_value.getUnitType();
                                operanN.setValue(iStack.peek().m_value.valueOf() * operanN.valueOf() / 100);
                                operanN.setUnitType(unitType);
                            }
                        }
                    }
                } else {
                    if (bPercentile) {
                        if (operanN.getUnitType() != 0) { // bPercentile can't be appear together with there unit.
                            pnResult.x = true;
                            operanN1 = new SquareRootPool();
                        } else {
                            operanN1 = operanN.divide(100.0);
                            operanN1.setUnitType(0);
                        }
                    }
                }
            } else if (iStack.peek().m_FunctionType == 0) {
                if (bPercentile && operanN.getUnitType() != 0) { // bPercentile can't be appear together with there unit.
                    pnResult.x = true;
                    operanN1 = new SquareRootPool();
                } else {
                    CCalStackItem item = iStack.pop();
                    SquareRootPool exp1 = item.m_value;
                    int unitType = exp1.getUnitType();
                    operanN1 = exp1.unitValAdjust(operanN, 34, pnResult);

                    if (!pnResult.x) {
                        if (bPercentile) {
                            operanN1 = operanN1.divide(100.0);
                            operanN1.setUnitType(unitType);
                        }
                    } else {
                        operanN1 = new SquareRootPool();
                    }
                }
            }
        } else if (bPercentile) {
            if (operanN.getUnitType() != 0) { // bPercentile can't be appear together with there unit.
                pnResult.x = true;
                operanN1 = new SquareRootPool();

            } else {
                operanN1 = operanN.divide(100.0);
                operanN1.setUnitType(0);
            }
        }
        return operanN1;
    }

    private double ConverToRandian(double dAngle) {
        double dRadian = 0;
        if (m_DgreeMode == 0) {
            dRadian = Math.toRadians(dAngle);
        } else if (m_DgreeMode == 1) {
            dRadian = dAngle;
        } else if (m_DgreeMode == 2) {
            dRadian = dAngle * Math.PI / 200.0;
        }
        return dRadian;
    }

    private double ReverFromRandian(double dRadian) {
        double dAngle = 0;
        if (m_DgreeMode == 0) {
            dAngle = Math.toDegrees(dRadian);
        } else if (m_DgreeMode == 1) {
            dAngle = dRadian;
        } else if (m_DgreeMode == 2) {
            dAngle = dRadian / Math.PI * 200.0;
        }
        return dAngle;
    }

    private SquareRootPool SinAngleToKnownValue(double dAngle) {
        SquareRootPool result = new SquareRootPool();

        // first remain 10 number after the point
        double dAngleTemp = Math.round(dAngle * 10000000000.0) / 10000000000.0;
        if (dAngleTemp == 15.0 || dAngleTemp == 165.0
                || dAngleTemp == -195.0 || dAngleTemp == -345.0) {
            result = result.setValue(-1 / 4.0, 2.0, 1 / 4.0, 6.0);    // sin 15 = ( root(6) - root(2) ) /4
        } else if (dAngleTemp == 30.0 || dAngleTemp == 150.0
                || dAngleTemp == -210.0 || dAngleTemp == -330.0) {
            result = result.setValue(1 / 2.0);    // sin 30 = 1/2
        } else if (dAngleTemp == 45.0 || dAngleTemp == 135.0
                || dAngleTemp == -225.0 || dAngleTemp == -315.0) {
            result = result.setValue(1 / 2.0, 2.0);   // sin 45 = 1/2 root 2
        } else if (dAngleTemp == 60.0 || dAngleTemp == 120.0
                || dAngleTemp == -240.0 || dAngleTemp == -300.0) {
            result = result.setValue(1 / 2.0, 3.0);   // sin 60 = 1/2 root 3
        } else if (dAngleTemp == 75.0 || dAngleTemp == 105.0
                || dAngleTemp == -255.0 || dAngleTemp == -285.0) {
            result = result.setValue(1 / 4.0, 2.0, 1 / 4.0, 6.0);   // sin 75 = ( root(6) + root(2) ) / 4
        } else if (dAngleTemp == 195.0 || dAngleTemp == 345.0
                || dAngleTemp == -15.0 || dAngleTemp == -165.0) {
            result = result.setValue(1 / 4.0, 2.0, -1 / 4.0, 6.0);   // sin 195 = ( root(2) - root(6) ) / 4
        } else if (dAngleTemp == 210.0 || dAngleTemp == 330.0
                || dAngleTemp == -30.0 || dAngleTemp == -150.0) {
            result = result.setValue(-1 / 2.0);   // sin 210 = -1/2
        } else if (dAngleTemp == 225.0 || dAngleTemp == 315.0
                || dAngleTemp == -45.0 || dAngleTemp == -135.0) {
            result = result.setValue(-1 / 2.0, 2.0);   // sin 225 = - 1/2 root2
        } else if (dAngleTemp == 240.0 || dAngleTemp == 300.0
                || dAngleTemp == -60.0 || dAngleTemp == -120.0) {
            result = result.setValue(-1 / 2.0, 3.0);   // sin 240 = - 1/2 root(3)
        } else if (dAngleTemp == 255.0 || dAngleTemp == 285.0
                || dAngleTemp == -75.0 || dAngleTemp == -105.0) {
            result = result.setValue(-1 / 4.0, 2.0, -1 / 4.0, 6.0);   // sin 255 = - ( root(6) + root(2) ) / 4
        } else {
            result = null;
        }
        return result;
    }

    private SquareRootPool TanAngleToKnownValue(double dAngle) {
        SquareRootPool result = new SquareRootPool();

        // first remain 10 number after the point
        double dAngleTemp = Math.round(dAngle * 10000000000.0) / 10000000000.0;
        if (dAngleTemp == 15.0 || dAngleTemp == -165.0) {
            result = result.setValue(2.0, 1.0, -1.0, 3.0);    // tan 15 = 2 - sqrt(3)
        } else if (dAngleTemp == 30.0 || dAngleTemp == -150.0) {
            result = result.setValue(1 / 3.0, 3.0);    // tan 30 = root(3)/3
        } else if (dAngleTemp == 45.0 || dAngleTemp == -135.0) {
            result = result.setValue(1.0, 1.0);   // tan 45 = 1
        } else if (dAngleTemp == 60.0 || dAngleTemp == -120.0) {
            result = result.setValue(1.0, 3.0);   // tan 60 = sqrt(3)
        } else if (dAngleTemp == 75.0 || dAngleTemp == -105.0) {
            result = result.setValue(2.0, 1.0, 1.0, 3.0);   // tan 75 = 2 + sqrt(3)
        } else if (dAngleTemp == -75.0 || dAngleTemp == 105.0) {
            result = result.setValue(-2.0, 1.0, -1.0, 3.0);   // tan 105 = -(2 + sqrt(3))
        } else if (dAngleTemp == -60.0 || dAngleTemp == 120.0) {
            result = result.setValue(-1.0, 3.0);   // tan 120 = -sqrt(3)
        } else if (dAngleTemp == -45.0 || dAngleTemp == 135.0) {
            result = result.setValue(-1.0, 1.0);   // tan 135 = -1
        } else if (dAngleTemp == -30.0 || dAngleTemp == 150.0) {
            result = result.setValue(-1 / 3.0, 3.0);   // tan 150 = -root(3)/3
        } else if (dAngleTemp == -15.0 || dAngleTemp == 165.0) {
            result = result.setValue(-2.0, 1.0, 1.0, 3.0);   // tan 165 = sqrt(3) - 2
        } else {
            result = null;
        }
        return result;
    }

    private SquareRootPool CosAngleToKnownValue(double dAngle) {
        SquareRootPool result = new SquareRootPool();

        // first remain 10 number after the point
        double dAngleTemp = Math.round(dAngle * 10000000000.0) / 10000000000.0;
        if (dAngleTemp < 0)
            dAngleTemp *= -1;

        if (dAngleTemp == 15.0 || dAngleTemp == 345.0) {
            result = result.setValue(1 / 4.0, 2.0, 1 / 4.0, 6.0);    // cos 15 = ( root(6) + root(2) ) /4
        } else if (dAngleTemp == 30.0 || dAngleTemp == 330.0) {
            result = result.setValue(1 / 2.0, 3.0);    // cos 30 = 1/2 root 3
        } else if (dAngleTemp == 45.0 || dAngleTemp == 315.0) {
            result = result.setValue(1 / 2.0, 2.0);   // cos 45 = 1/2 root 2
        } else if (dAngleTemp == 60.0 || dAngleTemp == 300.0) {
            result = result.setValue(1 / 2.0);   // cos 60 = 1/2
        } else if (dAngleTemp == 75.0 || dAngleTemp == 285.0) {
            result = result.setValue(-1 / 4.0, 2.0, 1 / 4.0, 6.0);   // cos 75 = ( root(6) - root(2) ) / 4
        } else if (dAngleTemp == 105.0 || dAngleTemp == 255.0) {
            result = result.setValue(1 / 4.0, 2.0, -1 / 4.0, 6.0);   // cos 105 = ( root(2) - root(6) ) / 4
        } else if (dAngleTemp == 120.0 || dAngleTemp == 240.0) {
            result = result.setValue(-1 / 2.0);   // cos 120 = -1/2
        } else if (dAngleTemp == 135.0 || dAngleTemp == 225.0) {
            result = result.setValue(-1 / 2.0, 2.0);   // cos 135 = - 1/2 root2
        } else if (dAngleTemp == 150.0 || dAngleTemp == 210.0) {
            result = result.setValue(-1 / 2.0, 3.0);   // cos 150 = - 1/2 root(3)
        } else if (dAngleTemp == 165.0 || dAngleTemp == 195.0) {
            result = result.setValue(-1 / 4.0, 2.0, -1 / 4.0, 6.0);   // cos 165 = - ( root(6) + root(2) ) / 4
        } else {
            result = null;
        }
        return result;
    }

    double GetFactoria(double dValue, BOOLEAN bValid) {
        int nTempValue = (int) dValue;
        double result = 0;
        if (nTempValue != dValue) {
            bValid.x = true;
            return result;
        }

        if (dValue < 0 || dValue > 150) {
            bValid.x = true;
            return result;
        } else {
            result = Factorial(nTempValue);
        }
        return result;
    }
}
