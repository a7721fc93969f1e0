/*
 * AspectJ around advice that runs a method annotated with SingleClick only when RxClick.isFast
 * says the click is not too soon, using the annotation's two intervals.
 */
package com.prinetia.xzz.click.aop;

import android.view.View;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class SingleClickAspect {

    @Pointcut("execution(@com.prinetia.xzz.click.aop.SingleClick * *(..))")//方法切入点
    public void methodAnnotated() {
    }

    @Around("methodAnnotated()")
    public void aroundJoinPoint(final ProceedingJoinPoint joinPoint) throws Throwable {
        // The first View among the arguments is taken as the clicked view; if there is no View
        // argument, the method body never runs.
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (view == null) {
            return;
        }

        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        SingleClick singleClick = method.getAnnotation(SingleClick.class);
        // A click judged fast is swallowed: proceed is skipped, so the annotated method does
        // nothing that time.
        if (!RxClick.isFast(view, singleClick.delay(), singleClick.delayViews())) {
            joinPoint.proceed();
        }
    }
}
