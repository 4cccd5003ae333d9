package com.daltetra.nh.widgets.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rueda vertical de seleccion. Muestra visibleItems filas del adaptador con el elemento actual en
 * la del centro, que se resalta. Arrastrar avanza una fila por cada alto de fila recorrido; un
 * toque sin arrastre avisa a los OnWheelClickedListener con el indice de la fila tocada. Fuera del
 * rango del adaptador (sin modo ciclico) se muestran filas vacias.
 */
public class WheelView extends LinearLayout {

	/** Color del resalte de la fila central */
	private static final int COLOR_CENTRO = 0x332E7BCF;
	/** Color de las lineas que enmarcan la fila central */
	private static final int COLOR_LINEAS = 0xFF2E7BCF;
	/** Pausa entre dos pasos del desplazamiento animado */
	private static final int PAUSA_ANIMACION = 40;

	private WheelViewAdapter adapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean cyclic;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	private final Paint pincelCentro = new Paint();
	private final Paint pincelLineas = new Paint();
	private int toque;
	private float ultimaY;
	private float desplazamiento;
	private boolean arrastrando;
	private int destino;

	private final DataSetObserver observador = new DataSetObserver() {
		@Override
		public void onChanged() {
			currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
			construirFilas();
		}

		@Override
		public void onInvalidated() {
			construirFilas();
		}
	};

	/** Cada paso acerca una fila el elemento actual al destino de setCurrentItem(index, true). */
	private final Runnable pasoAnimacion = new Runnable() {
		@Override
		public void run() {
			if (currentItem == destino) {
				avisarFinDesplazamiento();
				return;
			}
			cambiarElemento(currentItem + (destino > currentItem ? 1 : -1));
			postDelayed(this, PAUSA_ANIMACION);
		}
	};

	public WheelView(Context context) {
		super(context);
		iniciar(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniciar(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		iniciar(context);
	}

	private void iniciar(Context context) {
		setOrientation(VERTICAL);
		pincelCentro.setColor(COLOR_CENTRO);
		pincelLineas.setColor(COLOR_LINEAS);
		pincelLineas.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		toque = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observador);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observador);
			currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
		}
		construirFilas();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		construirFilas();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		construirFilas();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Un indice fuera del adaptador se da la vuelta en modo ciclico y se ignora en otro caso. Con
	 * animated la rueda pasa fila a fila hasta el indice, avisando del inicio y del fin del
	 * desplazamiento.
	 */
	public void setCurrentItem(int index, boolean animated) {
		removeCallbacks(pasoAnimacion);
		index = indiceReal(index);
		if (index < 0 || index == currentItem) {
			return;
		}
		if (animated) {
			destino = index;
			avisarInicioDesplazamiento();
			post(pasoAnimacion);
		} else {
			cambiarElemento(index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	private void cambiarElemento(int index) {
		int anterior = currentItem;
		currentItem = index;
		construirFilas();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, anterior, currentItem);
		}
	}

	private void avisarInicioDesplazamiento() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	private void avisarFinDesplazamiento() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	/**
	 * Indice del adaptador que corresponde a index, o -1 si no hay ninguno.
	 */
	private int indiceReal(int index) {
		int total = adapter == null ? 0 : adapter.getItemsCount();
		if (total <= 0) {
			return -1;
		}
		if (cyclic) {
			return ((index % total) + total) % total;
		}
		return index >= 0 && index < total ? index : -1;
	}

	/**
	 * Vuelve a pedir al adaptador las filas visibles, reutilizando las vistas anteriores.
	 */
	private void construirFilas() {
		View[] anteriores = new View[getChildCount()];
		for (int i = 0; i < anteriores.length; i++) {
			anteriores[i] = getChildAt(i);
		}
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int primera = currentItem - visibleItems / 2;
		for (int i = 0; i < visibleItems; i++) {
			View reutilizable = i < anteriores.length ? anteriores[i] : null;
			int indice = indiceReal(primera + i);
			View fila = indice < 0 ? adapter.getEmptyItem(reutilizable, this) : adapter.getItem(indice, reutilizable, this);
			addView(fila, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View centro = getChildAt(visibleItems / 2);
		if (centro != null) {
			canvas.drawRect(0, centro.getTop(), getWidth(), centro.getBottom(), pincelCentro);
			canvas.drawLine(0, centro.getTop(), getWidth(), centro.getTop(), pincelLineas);
			canvas.drawLine(0, centro.getBottom(), getWidth(), centro.getBottom(), pincelLineas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Los toques son de la rueda, no de sus filas
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ultimaY = event.getY();
			desplazamiento = 0;
			arrastrando = false;
			removeCallbacks(pasoAnimacion);
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			desplazamiento += event.getY() - ultimaY;
			ultimaY = event.getY();
			if (!arrastrando && Math.abs(desplazamiento) > toque) {
				arrastrando = true;
				avisarInicioDesplazamiento();
			}
			int alto = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
			while (arrastrando && alto > 0 && Math.abs(desplazamiento) >= alto) {
				// Arrastrar hacia abajo trae los elementos anteriores
				int paso = desplazamiento > 0 ? -1 : 1;
				desplazamiento += paso * alto;
				int indice = indiceReal(currentItem + paso);
				if (indice >= 0) {
					cambiarElemento(indice);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (arrastrando) {
				avisarFinDesplazamiento();
			} else {
				tocarFila(event.getY());
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (arrastrando) {
				avisarFinDesplazamiento();
			}
			break;
		}
		return true;
	}

	private void tocarFila(float y) {
		for (int i = 0; i < getChildCount(); i++) {
			View fila = getChildAt(i);
			if (y >= fila.getTop() && y < fila.getBottom()) {
				int indice = indiceReal(currentItem - visibleItems / 2 + i);
				if (indice >= 0) {
					for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
						listener.onItemClicked(this, indice);
					}
				}
				return;
			}
		}
	}
}
