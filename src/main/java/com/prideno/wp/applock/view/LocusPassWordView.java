/*
 * Pattern input view: nine points in a 3x3 grid, numbered 0-8 row by row and centred in a square
 * of the shorter side. A touch selects each point it comes within a quarter cell of. Lifting the
 * finger joins the selected indices into a digit string for the OnCompleteListener. The drawing
 * stays until clearPassword or the next touch down.
 */
package com.prideno.wp.applock.view;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LocusPassWordView extends View {

	private List<Integer> selected = new ArrayList<Integer>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float moveX;
	private float moveY;
	private boolean isTouch = false;
	private OnCompleteListener mCompleteListener;
	
	public interface OnCompleteListener {
		void onComplete(String password);
	}
	
	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(8);
		paint.setStyle(Paint.Style.STROKE);
	}
	
	public void setOnCompleteListener(OnCompleteListener listener){
		mCompleteListener = listener;
	}
	
	public void clearPassword(){
		selected.clear();
		invalidate();
	}
	
	/**
	 * Side of one cell is a third of the shorter view side, so a 300x450 view gives 100.
	 */
	private float cell(){
		return Math.min(getWidth(), getHeight()) / 3f;
	}
	
	private float pointX(int index){
		return (getWidth() - 3 * cell()) / 2 + cell() * (index % 3 + 0.5f);
	}
	
	/**
	 * The row is index / 3, shifted to centre the grid: in that 300x450 view the grid starts at y
	 * 75, so index 4 sits at (150, 225).
	 */
	private float pointY(int index){
		return (getHeight() - 3 * cell()) / 2 + cell() * (index / 3 + 0.5f);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		float radius = cell() / 4;
		for(int i=0;i<9;i++){
			paint.setColor(selected.contains(i) ? 0xff2eb82e : 0xff999999);
			canvas.drawCircle(pointX(i), pointY(i), radius, paint);
		}
		paint.setColor(0xff2eb82e);
		for(int i=1;i<selected.size();i++){
			canvas.drawLine(pointX(selected.get(i-1)), pointY(selected.get(i-1)), pointX(selected.get(i)), pointY(selected.get(i)), paint);
		}
		if(isTouch&&!selected.isEmpty()){
			int last = selected.get(selected.size()-1);
			canvas.drawLine(pointX(last), pointY(last), moveX, moveY, paint);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		moveX = event.getX();
		moveY = event.getY();
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			selected.clear();
		}
		isTouch = event.getAction()!=MotionEvent.ACTION_UP;
		for(int i=0;i<9;i++){
			// Tested on every event, including the first down, so a gesture can start on a point;
			// contains keeps each point to one entry in the order reached.
			if(!selected.contains(i)&&Math.hypot(moveX-pointX(i), moveY-pointY(i))<cell()/4){
				selected.add(i);
			}
		}
		if(!isTouch&&!selected.isEmpty()&&mCompleteListener!=null){
			StringBuilder password = new StringBuilder();
			for(int i : selected){
				password.append(i);
			}
			mCompleteListener.onComplete(password.toString());
		}
		invalidate();
		return true;
	}
}
